/*
 * Base of all messages: it holds an id, a routing key of the form typeKey + "___" + id, the raw
 * bytes and the decoded value. Subclasses supply encode, decode, typeKey, getType and describe.
 * The outgoing constructor encodes a value, and the incoming one parses the id and decodes the
 * bytes.
 */
package net.talvezo.wear.messaging;

public abstract class Message2 {
    private String id;
    private String key;
    private String tag;
    private byte[] data;
    private Object value;

    /**
     * Outgoing form: typeKey() and encode() are called from here, before any subclass field
     * initializers run.
     */
    public Message2(String id, Object value) {
        this.id = id;
        this.value = value;
        // For example, a TextMessage with id "42" gets the key NET.TALVEZO.TEXT_MSG___42.
        this.key = this.typeKey() + "___" + id;
        this.data = this.encode(value);
    }

    /**
     * Incoming form: the key is expected to contain "___".
     */
    public Message2(String key, byte[] data) {
        this.key = key;
        this.data = data;
        // Takes the segment after the first separator: "P___42" gives "42", and "P___a___b" gives
        // "a". A key without "___" splits to one element, and index 1 throws
        // ArrayIndexOutOfBoundsException.
        this.id = key.split("___")[1];
        this.value = this.decode(data);
    }

    protected abstract Object decode(byte[] data);

    public String getId() {
        return this.id;
    }

    public Message2 setTag(String tag) {
        this.tag = tag;
        return this;
    }

    protected abstract byte[] encode(Object value);

    public Object getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public byte[] getData() {
        return this.data;
    }

    public abstract MessageType getType();

    protected abstract String describe();

    protected abstract String typeKey();

    @Override
    public String toString() {
        return this.describe();
    }
}
