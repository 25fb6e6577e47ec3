/*
 * Holds a string value with an integer code and an absolute expiry time in epoch milliseconds,
 * fixed at construction.
 */
package unnamed;

class ValueData {
    public String value = null;
    public int code;
    public long expireTime;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // expires one day from now
        expireTime = System.currentTimeMillis() + 86400000L;
    }

    @Override
    public String toString() {
        return "ValueData{" + "value='" + value + '\'' + ", code=" + code + ", expired=" + expireTime + '}';
    }
}
