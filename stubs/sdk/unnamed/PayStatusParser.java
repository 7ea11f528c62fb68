// Stands in for the Alipay-style plug-in's check of its answer's signature: an answer counts as
// signed when the server gave a key; 1 means a bad signature.
package unnamed;

public final class PayStatusParser {

    public PayStatusParser(String result) {
    }

    public int verify(String key) {
        return key == null || key.equals("") ? 1 : 0;
    }
}
