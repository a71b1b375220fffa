package androidx.core;

/**
 * A functional interface to process two input values and to produce a result.
 *
 * @param <P1> the type of the first input argument
 * @param <P2> the type of the second input argument
 * @param <R>  the type of the result
 */
public interface BiParamCallback<P1, P2, R> extends ResultSink<R> {

    /**
     * Executes the callback with two parameters.
     *
     * @param p1 the first parameter.
     * @param p2 the second parameter.
     * @return the result produced by this operation.
     */
    public R invoke(P1 p1, P2 p2);
}
