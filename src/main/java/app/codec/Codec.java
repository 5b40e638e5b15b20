/*
 * Declares a two-way conversion: decode and encode each map an Object to an Object.
 */
package app.codec;

public interface Codec {
    Object decode(Object obj);

    Object encode(Object obj);
}
