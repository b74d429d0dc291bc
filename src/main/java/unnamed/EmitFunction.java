/*
 * Function reference of arity 3 to Emitter.emit: invoke casts its first argument to the Emitter
 * and passes the value and the Continuation on.
 */
package unnamed;

public final class EmitFunction extends FunctionReferenceBase implements TernaryFunction {
    public final static EmitFunction EMIT_REFERENCE = new EmitFunction(3, Emitter.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return ((Emitter) p1).emit(p2, (Continuation) p3);
    }
}
