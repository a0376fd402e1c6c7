// Stand-in for the NFC ticketing kit's REST client runtime: upload progress (outside code, not in the tree).
package client;

public class ProgressRequestBody {
    public interface ProgressRequestListener {
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }
}
