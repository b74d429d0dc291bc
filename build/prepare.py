#!/usr/bin/env python3
"""Prepares the sources and resources that the Maven build compiles.

1. Copies every file of src/main/java that build/excluded.txt does not list to BUILD/src.
2. Copies each library's res/ (unpacked from its AAR into the local repository, see pom.xml) to BUILD/aar-res with the changes that
   Debian's aapt (API 29 framework) needs, and links them with src/main/res and the manifest: R classes for the
   app, us.zoom.videomeetings and each library package go to BUILD/generated-sources/r, the resource APK to
   BUILD/resources.ap_.
3. Writes the test config that Robolectric reads the linked resources from.
4. Generates the Java lite classes of the engine stand-in's messages (stubs/proto/*.proto) with protoc, fetched
   into the local repository by `mvn -Daars initialize`, into BUILD/generated-sources/proto.

With --aars (run by `mvn -Daars initialize`) it instead unpacks each AAR that pom.xml names from the local
repository into it as aarlocal.GROUP:ARTIFACT:VERSION: classes.jar as the artifact's jar, with res/ and
AndroidManifest.xml beside it.

Usage: prepare.py BUILD_DIR LOCAL_REPOSITORY [--aars]
"""
import os, platform, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(os.path.join(ROOT, sys.argv[1] if len(sys.argv) > 1 else 'target'))
REPO = sys.argv[2] if len(sys.argv) > 2 else os.path.expanduser('~/.m2/repository')
JAVA = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
EXTRA_PACKAGES = ['us.zoom.videomeetings']
PROTOC_VERSION = '4.33.5'


def sync_sources():
    excluded = set()
    with open(os.path.join(ROOT, 'build/excluded.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                excluded.add(line)
    out = os.path.join(BUILD, 'src')
    wanted = set()
    for d, _, files in os.walk(JAVA):
        for name in files:
            path = os.path.join(d, name)
            rel = os.path.relpath(path, ROOT)
            if rel in excluded:
                continue
            sub = os.path.relpath(path, JAVA)
            wanted.add(sub)
            dst = os.path.join(out, sub)
            if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(path):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(path, dst)
    for d, _, files in os.walk(out):
        for name in files:
            path = os.path.join(d, name)
            if os.path.relpath(path, out) not in wanted:
                os.remove(path)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
HIGH_API = re.compile(r'-v(\d+)$')


def expand_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def fix_values(text, macros):
    text = expand_macros(MACRO.sub('', text), macros)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, lines = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?/>|<attr\b.*?</attr>', m.group(2), re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith('android:'):
                a = re.sub(r'\s+format="[^"]*"', '', a)
            lines.append(a)
        return m.group(1) + '\n    ' + '\n    '.join(lines) + '\n</declare-styleable>'
    return re.sub(r'(<declare-styleable\b[^>]*[^/]>)(.*?)</declare-styleable>', styleable, text, flags=re.S)


def libraries():
    """(group, artifact, folder) of each AAR that pom.xml takes from the local repository."""
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    for g, a, v in re.findall(r'<groupId>aarlocal\.([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>', pom):
        yield g, a, os.path.join(REPO, 'aarlocal', g.replace('.', '/'), a, v)


def unpack_aars():
    for group, art, lib in libraries():
        version = os.path.basename(lib)
        aar = os.path.join(REPO, group.replace('.', '/'), art, version, '%s-%s.aar' % (art, version))
        jar = os.path.join(lib, '%s-%s.jar' % (art, version))
        if os.path.exists(jar):
            continue
        os.makedirs(lib, exist_ok=True)
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith('res/') or name == 'AndroidManifest.xml':
                    z.extract(name, lib)
            with open(jar, 'wb') as f:
                f.write(z.read('classes.jar') if 'classes.jar' in z.namelist() else b'')
        with open(os.path.join(lib, '%s-%s.pom' % (art, version)), 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>aarlocal.%s</groupId>'
                    '<artifactId>%s</artifactId><version>%s</version></project>\n' % (group, art, version))


def merge_library_res():
    out_root = os.path.join(BUILD, 'aar-res')
    dirs, packages = [], []
    for group, art, lib in libraries():
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and os.path.isdir(os.path.join(lib, 'res')):
                packages.append(m.group(1))
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(out_root, group, art, 'res')
        dirs.append(out)
        if os.path.exists(os.path.join(out_root, group, art, '.done')):
            continue
        shutil.rmtree(out, ignore_errors=True)
        macros = {}
        for d, _, files in os.walk(res):
            for name in files:
                if name.endswith('.xml') and os.path.basename(d).startswith('values'):
                    for m in MACRO.finditer(open(os.path.join(d, name), encoding='utf-8').read()):
                        macros[m.group(1)] = m.group(2).strip()
        for folder in os.listdir(res):
            api = HIGH_API.search(folder)
            if api and int(api.group(1)) > 29:
                continue
            for name in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, name)
                dst = os.path.join(out, folder, name)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not name.endswith('.xml'):
                    shutil.copy2(src, dst)
                    continue
                text = open(src, encoding='utf-8').read()
                if folder.startswith('values'):
                    text = fix_values(text, macros)
                else:
                    text = expand_macros(text, macros)
                    if folder.startswith('layout'):
                        text = text.replace('"@id/', '"@+id/')
                open(dst, 'w', encoding='utf-8').write(text)
        open(os.path.join(out_root, group, art, '.done'), 'w').close()
    return dirs, sorted(set(packages))


def link(lib_dirs, lib_packages):
    gen = os.path.join(BUILD, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(BUILD, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(EXTRA_PACKAGES + [p for p in lib_packages if p != 'com.pelteza.app'])]
    app_res = os.path.join(ROOT, 'src/main/res')
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in lib_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    config = os.path.join(BUILD, 'robolectric/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=com.pelteza.app\n')


def generate_protos():
    src = os.path.join(ROOT, 'stubs/proto')
    out = os.path.join(BUILD, 'generated-sources/proto')
    protos = sorted(os.path.join(src, n) for n in os.listdir(src) if n.endswith('.proto')) if os.path.isdir(src) else []
    stamp = os.path.join(out, '.done')
    if os.path.exists(stamp) and all(os.path.getmtime(p) < os.path.getmtime(stamp) for p in protos + [src] if os.path.exists(p)):
        return
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    if protos:
        arch = 'aarch_64' if platform.machine() in ('aarch64', 'arm64') else 'x86_64'
        protoc = os.path.join(REPO, 'com/google/protobuf/protoc', PROTOC_VERSION,
                              'protoc-%s-linux-%s.exe' % (PROTOC_VERSION, arch))
        os.chmod(protoc, 0o755)
        result = subprocess.run([protoc, '-I', src, '--java_out=lite:' + out] + protos, capture_output=True, text=True)
        if result.returncode != 0:
            sys.stderr.write(result.stdout + result.stderr)
            sys.exit('protoc failed')
    open(stamp, 'w').close()


if __name__ == '__main__':
    if '--aars' in sys.argv:
        unpack_aars()
        sys.exit(0)
    sync_sources()
    generate_protos()
    link(*merge_library_res())
