/*
 * Holds one ad's metrics record (price, request id, ad type, slot name and a record timestamp) as
 * a mutable bean with paired getters and setters. equals and hashCode compare all five fields.
 * Price goes through Double.compare and its bit pattern, so a NaN price equals another NaN and 0.0
 * differs from -0.0. The three strings are compared null-safely. canEqual lets a subclass refuse
 * equality with this class. toString joins the values between separator strings in the order
 * request id, ad type, price, slot name, timestamp.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AdMetricsBean {

    /**
     * 广告price
     */
    private double price;

    /**
     * 广告请求id
     */
    private String requestId;

    private String adType;

    /**
     * 记录时间
     */
    private long timestamp;

    private String slotName;

    public double getPrice() {
        double price = this.price;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getRequestId() {
        String requestId = this.requestId;
        for (int i = 0; i < 10; i++) {
        }
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getAdType() {
        String adType = this.adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
        for (int i = 0; i < 10; i++) {
        }
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getSlotName() {
        String slotName = this.slotName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns true for every argument. equals calls it on the other object, so a subclass that
     * overrides it to reject plain AdMetricsBean instances makes a base instance's equals return
     * false against that subclass.
     */
    protected boolean canEqual(Object other) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdMetricsBean)) {
            return false;
        }
        AdMetricsBean other = (AdMetricsBean) o;
        // Asks the other object rather than this one, so a subclass's stricter canEqual is
        // honoured even when this base instance is on the left of equals.
        if (!other.canEqual(this)) {
            return false;
        }
        // Double.compare is used instead of == so that two NaN prices count as equal and 0.0 and
        // -0.0 do not, which keeps equals consistent with the bit-based hash below.
        if (Double.compare(getPrice(), other.getPrice()) != 0) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        String thisRequestId = getRequestId();
        String otherRequestId = other.getRequestId();
        // Two null request ids are equal; a null and a non-null id are not. The same rule is
        // applied to ad type and slot name below.
        if (thisRequestId == null ? otherRequestId != null : !thisRequestId.equals(otherRequestId)) {
            return false;
        }
        String thisAdType = getAdType();
        String otherAdType = other.getAdType();
        if (thisAdType == null ? otherAdType != null : !thisAdType.equals(otherAdType)) {
            return false;
        }
        String thisSlotName = getSlotName();
        String otherSlotName = other.getSlotName();
        if (thisSlotName == null ? otherSlotName != null : !thisSlotName.equals(otherSlotName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the multiplier 59, and a null string contributes 43. The
        // long values are reduced to int by XORing their high and low 32 bits. For example, with
        // price 0.0 (bits 0) and timestamp 0, the first part is (0 + 59) * 59 + 0 = 3481, which is
        // then multiplied by 59 before the request id term is added.
        long priceBits = Double.doubleToLongBits(getPrice());
        long timestamp = getTimestamp();
        String requestId = getRequestId();
        int result = (((int) (priceBits ^ priceBits >>> 32) + 59) * 59 + (int) (timestamp >>> 32 ^ timestamp))
                * 59 + (requestId == null ? 43 : requestId.hashCode());
        String adType = getAdType();
        result = result * 59 + (adType == null ? 43 : adType.hashCode());
        String slotName = getSlotName();
        return result * 59 + (slotName != null ? slotName.hashCode() : 43);
    }

    @Override
    public String toString() {
        // The separators come from StringDecoder.decrypt, and null fields print as "null" through
        // string concatenation.
        return StringDecoder.decrypt("") +
                getRequestId() + StringDecoder.decrypt("") +
                getAdType() + StringDecoder.decrypt("") +
                getPrice() + StringDecoder.decrypt("") +
                getSlotName() + StringDecoder.decrypt("") +
                getTimestamp() + StringDecoder.decrypt("");
    }
}
