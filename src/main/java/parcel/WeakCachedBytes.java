package parcel;

import java.lang.ref.WeakReference;

abstract class WeakCachedBytes extends ByteArrayWrapper {
    private static final WeakReference EMPTY_REFERENCE = new WeakReference(null);
    private WeakReference cachedBytes = EMPTY_REFERENCE;

    WeakCachedBytes(byte[] bArr) {
        super(bArr);
    }

    protected abstract byte[] createBytes();

    // Bytes are created lazily and only weakly held, so they can be rebuilt after collection.
    @Override
    final byte[] getBytes() {
        synchronized (this) {
            byte[] bArr = (byte[]) this.cachedBytes.get();
            if (bArr == null) {
                bArr = createBytes();
                this.cachedBytes = new WeakReference(bArr);
            }
            return bArr;
        }
    }
}
