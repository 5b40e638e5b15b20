package app.handler;

/**
 * Type of the codecs a handler is given; DefaultCodec is the one used when none is set.
 */
interface HandlerCodec {
}
