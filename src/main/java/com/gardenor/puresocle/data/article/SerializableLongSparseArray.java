/*
 * Wraps a LongSparseArray of Boolean in a Serializable holder with its own stream format: a
 * version long, a one-byte count, then pairs of a key and a value. The entries live in
 * mSparseArray, not in the inherited array.
 */
package com.gardenor.puresocle.data.article;

import androidx.collection.LongSparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableLongSparseArray<E> extends LongSparseArray<E> implements Serializable {
    private static final long serialVersionUID = 824056059663678000L;
    private LongSparseArray<Boolean> mSparseArray;

    public SerializableLongSparseArray(LongSparseArray<Boolean> mDataArray) {
        mSparseArray = mDataArray;
    }

    public LongSparseArray getSparseArray() {
        return mSparseArray;
    }

    public void setSparseArray(LongSparseArray sparseArray) {
        this.mSparseArray = sparseArray;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeLong(serialVersionUID);
        int size = mSparseArray.size();
        // Only the low eight bits of size are written, so only 0 to 255 entries read back as
        // written; for example, 256 would be read as 0.
        out.write(size);
        for (int i = 0; i < size; i++) {
            long key = mSparseArray.keyAt(i);
            out.writeLong(key);
            out.writeBoolean(mSparseArray.get(key, false));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The version long written first must match, so a stream in any other format fails with
        // IOException instead of being misread.
        if (in.readLong() != serialVersionUID) {
            throw new IOException("serial version mismatch");
        }
        int size = in.read();
        mSparseArray = new LongSparseArray<>(size);
        for (int i = 0; i < size; i++) {
            long key = in.readLong();
            boolean value = in.readBoolean();
            mSparseArray.put(key, value);
        }
    }
}
