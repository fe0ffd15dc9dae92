/*
 * Wraps a non-null byte array as a Glide Resource: get returns that same array, the size is its
 * length in bytes, and recycle releases nothing.
 */
package app.bytes;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class BytesResource implements Resource<byte[]> {

  private final byte[] bytes;

  public BytesResource(byte[] toWrap) {
    this.bytes = Preconditions.checkNotNull(toWrap);
  }

  @Override
  public byte[] get() {
    return bytes;
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }


  @Override
  public int getSize() {
    return bytes.length;
  }

  @Override
  public void recycle() {

  }
}
