/*
 * A HandlerCodec with no members of its own, built only through the AccessMarker constructor,
 * which ignores its argument.
 */
package app.handler;

final class DefaultCodec implements HandlerCodec {

    private DefaultCodec() {
    }

    DefaultCodec(AccessMarker accessMarker) {
        this();
    }

}
