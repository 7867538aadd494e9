// Stand-in for DSBridge (wendu.dsbridge), not served by any registry: how an asynchronous JavaScript-object method hands
// back its result.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    /** Hands back the final result. */
    void complete(T retValue);

    /** Ends the call with no result. */
    void complete();

    /** Hands back an intermediate result; the call stays open. */
    void setProgressData(T value);
}
