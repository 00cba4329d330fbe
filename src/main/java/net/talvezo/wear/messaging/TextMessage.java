/*
 * Message type carrying a string. It encodes text to UTF-8 bytes for sending and decodes received
 * bytes back to a String. Its key prefix NET.TALVEZO.TEXT_MSG is what MessageReceiver matches.
 */
package net.talvezo.wear.messaging;

import java.io.UnsupportedEncodingException;

public class TextMessage extends Message2 {
    public TextMessage(String id, String text) {
        super(id, text);
    }

    /**
     * Incoming form; the key must contain "___" for the id to be parsed.
     */
    public TextMessage(String key, byte[] data) {
        super(key, data);
    }

    @Override
    protected Object decode(byte[] data) {
        return this.decodeText(data);
    }

    @Override
    protected byte[] encode(Object value) {
        return this.encodeText((String)value);
    }

    protected String decodeText(byte[] data) {
        String text;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure, an empty string is returned.
            text = "";
        }

        return text;
    }

    protected byte[] encodeText(String text) {
        // An empty array is returned if encoding fails.
        byte[] data = new byte[0];

        try {
            data = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public MessageType getType() {
        return MessageType.TEXT;
    }

    @Override
    protected String describe() {
        String text = (String)this.getValue();
        return "text_message id=" + this.getId() + " value=" + text;
    }

    @Override
    protected String typeKey() {
        return "NET.TALVEZO.TEXT_MSG";
    }
}
