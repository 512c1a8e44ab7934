/* Stand-in for Alibaba's network SDK ByteArray (not served by Maven Central): a plain fixed-size byte buffer. */
package anet.channel.bytes;

public class ByteArray {
    private final byte[] buffer;

    private ByteArray(int size) {
        buffer = new byte[size];
    }

    public static ByteArray create(int size) {
        return new ByteArray(size);
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
