package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link OutputStream} backed by an array pool that writes it's contents to an intermediate
 * buffer in order to avoid writing many small chunks to the underlying output stream.
 */
public final class PooledBufferedOutputStream extends OutputStream {
    private final @NonNull
    OutputStream out;
    private com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool;
    private byte[] buffer;
    private int count;

    public PooledBufferedOutputStream(@NonNull OutputStream out, @NonNull com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        buffer = pool.get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }

        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
        out.flush();
    }

    @Override
    public void write(int oneByte) throws IOException {
        buffer[count++] = (byte) oneByte;
        if (count == buffer.length) {
            if (count > 0) {
                out.write(buffer, 0, count);
                count = 0;
            }
        }
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int writtenSoFar = 0;
        do {
            int remainingToWrite = length - writtenSoFar;
            int currentOffset = offset + writtenSoFar;

            // If we have no data, and the amount of data to be written is bigger than the buffer, there
            // is no point in paying the extra copy we know we don't need.
            if (count == 0 && (remainingToWrite >= this.buffer.length)) {
                out.write(buffer, currentOffset, remainingToWrite);
                return;
            }

            int toWrite = Math.min(remainingToWrite, this.buffer.length - count);
            System.arraycopy(buffer, currentOffset, this.buffer, count, toWrite);
            count += toWrite;
            writtenSoFar += toWrite;
            if (count == this.buffer.length && count > 0) {
                // When we flush the buffer, we reset count.
                out.write(this.buffer, 0, count);
                count = 0;
            }
        } while (writtenSoFar < length);
    }

}
