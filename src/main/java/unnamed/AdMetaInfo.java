/*
 * A mutable data holder for one ad's text, links, contact details, priority, weights, string
 * parameters, five integer-keyed string maps, and an error code with its message. Every field is
 * private and is reached only through its own getter and setter pair. No method reads or combines
 * two fields, so callers may fill and read them in any order. Setters store the argument reference
 * as given, so the maps and the weights array stay shared with whoever passed them in.
 */
package unnamed;

import java.util.Map;

public class AdMetaInfo {

    private String title;
    private String subtitle;
    private String desc;
    private String iconUrl;
    private String targetUrl;
    private String deepLink;
    private String pageUrl;
    private String address;
    private String phone;
    private String logoUrl;
    private String email;
    private String website;
    private String author;
    private String category;
    private String summary;
    private String remark;
    private String version;
    private String region;
    private String company;
    /**
     * Holds the array reference as passed in and is null until setWeights is called, so later
     * changes the caller makes to that array show through getWeights.
     */
    private int[] weights;
    /**
     * Declared as String to String here, but getParams hands it back as a raw Map.
     */
    private Map<String,String> params;


    /**
     * Defaults to 0 when never set, and no range is enforced.
     */
    private int priority;


    /**
     * All five maps key strings by integer; each starts null and is replaced wholesale by its
     * setter, never merged.
     */
    private Map<Integer, String> labelsByIndex;
    private Map<Integer, String> idToText;
    private Map<Integer, String> tags;
    private Map<Integer, String> options;
    private Map<Integer, String> extras;

    /**
     * Stays 0 until setErrorCode is called, so 0 cannot tell an unset code from an explicit 0; the
     * message is stored independently and the two are not kept in step.
     */
    private int errorCode;
    private String errorMessage;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Map<Integer, String> getLabelsByIndex() {
        return this.labelsByIndex;
    }

    public void setLabelsByIndex(Map<Integer, String> labelsByIndex) {
        this.labelsByIndex = labelsByIndex;
    }

    public Map<Integer, String> getIdToText() {
        return this.idToText;
    }

    public void setIdToText(Map<Integer, String> idToText) {
        this.idToText = idToText;
    }

    public Map<Integer, String> getTags() {
        return this.tags;
    }

    public void setTags(Map<Integer, String> tags) {
        this.tags = tags;
    }

    public Map<Integer, String> getOptions() {
        return this.options;
    }

    public void setOptions(Map<Integer, String> options) {
        this.options = options;
    }

    public Map<Integer, String> getExtras() {
        return this.extras;
    }

    public void setExtras(Map<Integer, String> extras) {
        this.extras = extras;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    /**
     * Returns the same array object that was set, so writing into it changes this object's state.
     */
    public int[] getWeights() {
        return this.weights;
    }

    public void setWeights(int[] weights) {
        this.weights = weights;
    }
    /**
     * Raw Map return type, so callers get no compile-time key or value types and need a cast or an
     * unchecked assignment to use it as Map<String,String>.
     */
    public Map getParams() {
        return this.params;
    }

    /**
     * Accepts only the typed map and keeps its reference, so later changes by the caller show
     * through getParams.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
