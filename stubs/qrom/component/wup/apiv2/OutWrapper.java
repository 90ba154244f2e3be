// Stand-in for the request framework, which cannot be had here: an out parameter.
package qrom.component.wup.apiv2;

public class OutWrapper<T> {
    private T mOut;

    public T getOut() {
        return mOut;
    }

    public void setOut(T out) {
        mOut = out;
    }
}
