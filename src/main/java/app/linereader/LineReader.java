package app.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class LineReader implements Closeable {

    private final InputStream stream;
    private final Charset charset;
    private byte[] buffer;
    private int pos;
    private int end;

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        if (!charset.equals(StandardCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    private void fill() throws IOException {
        int result = this.stream.read(this.buffer, 0, this.buffer.length);
        if (result == -1) { // EOF
            throw new EOFException();
        }
        this.pos = 0;
        this.end = result;
    }

    /**
     * Closes this reader. This implementation closes the
     * underlying stream.
     */
    @Override
    public void close() throws IOException {
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    public boolean isEof() {
        return this.end == -1;
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException if the reader is already closed or some other
     *                     IO error occurs.
     */
    public String readLine() throws IOException {
        // The buffer is scanned directly for the end of the line.
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (this.pos >= this.end) {
                fill();
            }

            for (int i = this.pos; i != this.end; ++i) {
                if (this.buffer[i] != '\n') {
                    continue;
                }

                // The whole line is in the buffer; drop a trailing '\r'.
                final int lineEnd = i != this.pos && this.buffer[i - 1] == '\r' ? i - 1 : i;
                final String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                this.pos = i + 1;
                return res;
            }

            /*
             * At this point, we've searched the whole buffer without finding an
             * end of line. We'll copy the line we found into a ByteArrayOutputStream
             * that can grow as big as we need.
             */
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                @Override
                public String toString() {
                    final int length = (this.count > 0 && this.buf[this.count - 1] == '\r') ? this.count - 1 : this.count;
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Charset said it was supported
                    }
                }
            };

            while (true) {
                out.write(this.buffer, this.pos, this.end - this.pos);
                // Mark unfilled
                this.end = -1;
                fill(); // might throw

                for (int i = this.pos; i != this.end; ++i) {
                    if (this.buffer[i] == '\n') {
                        if (i != this.pos) {
                            out.write(this.buffer, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
