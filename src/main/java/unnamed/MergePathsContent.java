package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MergePathsContent implements PathNode, ContentAbsorber {
    public final Path builtPath = new Path();
    public final ArrayList contents = new ArrayList();
    public final MergePathsModel mergePaths;
    public final Path opsPath = new Path();
    public final Path resultPath = new Path();

    public MergePathsContent(MergePathsModel mergePaths) {
        this.mergePaths = mergePaths;
    }

    public final void combinePaths(Path.Op mode) {
        Path merPaths2 = this.opsPath;
        merPaths2.reset();
        Path merPaths3 = this.builtPath;
        merPaths3.reset();
        for (int i5 = this.contents.size() - 1; i5 >= 1; i5--) {
            PathNode pathConentent = (PathNode) this.contents.get(i5);
            if (pathConentent instanceof ContentGroupNode) {
                ContentGroupNode group = (ContentGroupNode) pathConentent;
                ArrayList contents = (ArrayList) group.getPathList();
                for (int i2 = contents.size() - 1; i2 >= 0; i2--) {
                    Path contentPath = ((PathNode) contents.get(i2)).getPath();
                    Matrix matrix = group.matrix;
                    TransformAnimation transform = group.transform;
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        matrix.reset();
                    }
                    contentPath.transform(matrix);
                    merPaths2.addPath(contentPath);
                }
            } else {
                merPaths2.addPath(pathConentent.getPath());
            }
        }
        int i6 = 0;
        PathNode firstPathConentent = (PathNode) this.contents.get(0);
        if (firstPathConentent instanceof ContentGroupNode) {
            ContentGroupNode group = (ContentGroupNode) firstPathConentent;
            List list = group.getPathList();
            while (i6 < ((ArrayList) list).size()) {
                Path arrayList2 = ((PathNode) ((ArrayList) list).get(i6)).getPath();
                Matrix matrix3 = group.matrix;
                TransformAnimation transform = group.transform;
                if (transform != null) {
                    matrix3 = transform.getMatrix();
                } else {
                    matrix3.reset();
                }
                arrayList2.transform(matrix3);
                merPaths3.addPath(arrayList2);
                i6++;
            }
        } else {
            merPaths3.set(firstPathConentent.getPath());
        }
        this.resultPath.op(merPaths3, merPaths2, mode);
    }

    @Override
    public final void addKeyPaths(List list, List keyPath2) {
        int i = 0;
        while (i < this.contents.size()) {
            PathNode pathConentent = (PathNode) this.contents.get(i);
            pathConentent.addKeyPaths(list, keyPath2);
            i++;
        }
    }

    @Override
    public final Path getPath() {
        int i = 0;
        Path resultPath = this.resultPath;
        resultPath.reset();
        if (this.mergePaths.hidden) {
            return resultPath;
        }
        switch (EnumOrdinals.ordinal(this.mergePaths.mode)) {
            case 0:
                while (i < this.contents.size()) {
                    resultPath.addPath(((PathNode) this.contents.get(i)).getPath());
                    i++;
                }
                return resultPath;
            case 1:
                combinePaths(Path.Op.UNION);
                return resultPath;
            case 2:
                combinePaths(Path.Op.REVERSE_DIFFERENCE);
                return resultPath;
            case 3:
                combinePaths(Path.Op.INTERSECT);
                return resultPath;
            case 4:
                combinePaths(Path.Op.XOR);
                return resultPath;
            default:
                return resultPath;
        }
    }

    @Override
    public final void setContents(ListIterator listIterator) {
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        while (listIterator.hasPrevious()) {
            Object obj = listIterator.previous();
            if (obj instanceof PathNode) {
                this.contents.add((PathNode) obj);
                listIterator.remove();
            }
        }
    }
}
