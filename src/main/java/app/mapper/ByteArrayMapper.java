/*
 * Wraps a byte array in a ByteBuffer backed by that same array, so later writes to either one show
 * in both; the options are ignored.
 */
package app.mapper;

import coil.request.Options;

import java.nio.ByteBuffer;

public final class ByteArrayMapper implements Mapper<byte[], ByteBuffer> {
    @Override
    public ByteBuffer map(byte[] data, Options options) {
        return ByteBuffer.wrap(data);
    }
}
