/*
 * Built during annotation processing from a type element. It records how a provider proxy should
 * be produced and gathers the type's public instance methods up front. The main constructor casts
 * the element to TypeElement and stores the share-way flag, cache flag and proxy class. It then
 * walks the enclosed elements and turns each qualifying method into a ProviderMethodInfo holding
 * the method's full signature. The second constructor reuses that walk with no proxy class and
 * stores a TypeMirror instead. proxyClass and proxyType are filled by different constructors, each
 * leaving the other null.
 */
package us.zoom.model;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.processing.Messager;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.Name;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.TypeParameterElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeMirror;

public class ZmProviderProxyInfo {

    /**
     * Only stored and exposed through isShareWay; nothing here acts on it.
     */
    private final boolean shareWay;

    public TypeMirror getProxyType() {
        return proxyType;
    }

    /**
     * Not final because the TypeMirror constructor assigns it after delegating through this(...),
     * replacing the null set by the main constructor.
     */
    private TypeMirror proxyType;
    private final TypeElement rawType;

    private final Class<? extends IServiceProxy<?, ?>> proxyClass;

    private final boolean useCache;

    /**
     * Filled once by the constructor in the order getEnclosedElements yields; the getter returns
     * this list itself, not a copy.
     */
    private final List<ProviderMethodInfo> providerMethodInfoList;

    public List<ProviderMethodInfo> getProviderMethodInfoList() {
        return providerMethodInfoList;
    }

    public ZmProviderProxyInfo(Element rawType,boolean shareWay, Messager messager,
            Class<? extends IServiceProxy<?, ?>> proxyClass, boolean useCache) {
        // Throws ClassCastException if the element is not a TypeElement, for example a method or
        // field element.
        this.rawType = (TypeElement) rawType;
        this.shareWay = shareWay;
        this.proxyClass = proxyClass;
        this.useCache = useCache;

        proxyType = null;
        providerMethodInfoList = new LinkedList<>();

        // Reads members from the parameter, which is the same object just stored in the rawType
        // field.
        java.util.List<? extends Element> methods = rawType.getEnclosedElements();
        Iterator<? extends Element> elementListIterator = methods.listIterator();

        // Collect public, non-static methods, skipping constructors
        while(elementListIterator.hasNext()){
            Element e = elementListIterator.next();

            // ExecutableElement also covers constructors and initializers, so those reach the
            // checks below; fields and nested types fall through here.
            if(e instanceof ExecutableElement){
                ExecutableElement executableElement = (ExecutableElement) e;

                // For example, protected, package-private and public static methods are all left
                // out.
                if(executableElement.getModifiers().contains(Modifier.PUBLIC)
                && !executableElement.getModifiers().contains(Modifier.STATIC)){

                    Name name = executableElement.getSimpleName();

                    // Constructors report the simple name <init> and can be public and non-static,
                    // so the modifier test alone would let them through.
                    if(name.contentEquals("<init>")){
                        continue;
                    }

                    // Keeps the whole signature so the proxy method can later be rebuilt with
                    // matching type parameters, parameters, return type, thrown types and
                    // receiver.
                    ProviderMethodInfo methodInfo = new ProviderMethodInfo(
                            executableElement.getSimpleName(),
                            executableElement.getTypeParameters(),
                            executableElement.getParameters(),
                            executableElement.getReturnType(),
                            executableElement.getThrownTypes(),
                            executableElement.getReceiverType()
                    );

                    providerMethodInfoList.add(methodInfo);
                }
            }
        }
    }

    public ZmProviderProxyInfo(Element rawType, boolean shareWay,Messager messager,
            TypeMirror proxyType ,boolean useCache) {
        // The null must be cast because a bare null would be ambiguous between this constructor
        // and the Class overload, which have the same arity.
        this(rawType, shareWay, messager,(Class<? extends IServiceProxy<?, ?>>)null,useCache);
        // Assigned after this(...) because delegation must be the first statement; overwrites the
        // null the main constructor set.
        this.proxyType = proxyType;
    }

    public Class<? extends IServiceProxy<?, ?>> getProxyClass() {
        return proxyClass;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isShareWay() {
        return shareWay;
    }

    public Element getRawType() {
        return rawType;
    }

    /**
     * Snapshot of one method signature; all fields are final, and the lists are kept as passed in.
     */
    public static class ProviderMethodInfo{

        private final Name name;

        /**
         * The ordered type parameters of the method.
         */
        private final List<? extends TypeParameterElement> typeParameterElements;

        private final List<? extends VariableElement> parameters;

        private final TypeMirror returnType;

        private final List<? extends TypeMirror> thrownTypes;

        private final TypeMirror receiverType;

        public ProviderMethodInfo(Name name,
                List<? extends TypeParameterElement> typeParameterElements,
                List<? extends VariableElement> parameters,
                TypeMirror returnType,
                List<? extends TypeMirror> thrownTypes,
                TypeMirror receiverType) {

            this.name = name;
            this.typeParameterElements = typeParameterElements;
            this.parameters = parameters;
            this.returnType = returnType;
            this.thrownTypes = thrownTypes;
            this.receiverType = receiverType;
            System.out.println(receiverType);
        }

        public TypeMirror getReceiverType() {
            return receiverType;
        }

        public List<? extends TypeParameterElement> getTypeParameterElements() {
            return typeParameterElements;
        }

        public Name getName() {
            return name;
        }

        public List<? extends VariableElement> getParameters() {
            return parameters;
        }

        public TypeMirror getReturnType() {
            return returnType;
        }

        public List<? extends TypeMirror> getThrownTypes() {
            return thrownTypes;
        }
    }
}
