/*
 * Holds the configuration of one step: nodes for locating, scrolling, checking, operating,
 * identifying and clicking, plus wait, retry and scroll flags and counters. Every node getter
 * returns the node's clone() result rather than the stored object. The setters for the locate,
 * operation, scroll, check and identify nodes store a clone of their argument. clone() starts from
 * Object.clone() and then replaces those same five node fields, so a cloned step can be adjusted
 * on its own.
 */
package unnamed;

public class ActionBean implements Cloneable {

    private String describe;
    private boolean needWaitWindow;
    private boolean needRetry;
    private int needWaitTime;
    private LocateNode locateNode;
    private ScrollNode scrollNode;
    private CheckNode checkNode;
    private OperationNode operationNode;
    private IdentifyNode identifyNode;
    /**
     * Negative flag: true means no back action is needed after this step; it defaults to false
     * like the other flags.
     */
    private boolean notNeedPerformBack;
    private ClickNode clickNode;
    private int locateTime;
    private boolean needScroll;
    private int id;
    private int scrollTime;

    public boolean isNeedRetry() {
        return needRetry;
    }

    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

    /**
     * 重写 浅拷贝方法
     */
    @Override
    public Object clone() {
        // Object.clone() copies every field as is, so the primitives and describe carry over and
        // clickNode keeps the same reference as the source; only the five node fields below are
        // then replaced.
        ActionBean actionBean = null;
        try {
            actionBean = (ActionBean) super.clone();
            // For each non-null node, the field is replaced with a clone; if clone() returns null,
            // the field keeps the reference copied by super.clone().
            if (locateNode != null) {
                //  定位节点不空 克隆一份 新对象
                LocateNode clone = (LocateNode) locateNode.clone();
                if (clone != null) {
                    actionBean.locateNode = (LocateNode) clone.clone();
                }
            }
            if (checkNode != null) {
                CheckNode clone = (CheckNode) checkNode.clone();
                if (clone != null) {
                    actionBean.checkNode = (CheckNode) clone.clone();
                }
            }
            if (identifyNode != null) {
                IdentifyNode clone = (IdentifyNode) identifyNode.clone();
                if (clone != null) {
                    actionBean.identifyNode = (IdentifyNode) clone.clone();
                }
            }

            if (operationNode != null) {
                OperationNode clone = (OperationNode) operationNode.clone();
                if (clone != null) {
                    actionBean.operationNode = (OperationNode) clone.clone();
                }
            }

            if (scrollNode != null) {
                ScrollNode clone = (ScrollNode) scrollNode.clone();
                if (clone != null) {
                    actionBean.scrollNode = (ScrollNode) clone.clone();
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // When Object.clone() throws, the caller gets this same instance back, so changes made
            // to the result also change the original.
            actionBean = this;
        }
        return actionBean;
    }

    public void setLocateTime(int locateTime) {
        this.locateTime = locateTime;
    }

    public LocateNode getLocateNode() {
        return locateNode == null ? null : (LocateNode) locateNode.clone();
    }

    public OperationNode getOperationNode() {
        return operationNode == null ? null : (OperationNode) operationNode.clone();
    }

    public ScrollNode getScrollNode() {
        return scrollNode == null ? null : (ScrollNode) scrollNode.clone();
    }

    /**
     * A null argument is ignored, so the current operation node can't be cleared through this
     * setter; the same holds for every node setter except setClickNode.
     */
    public void setOperationNode(OperationNode operationNode) {
        if (operationNode != null) {
            this.operationNode = (OperationNode) operationNode.clone();
        }
    }

    public void setNeedWaitWindow(boolean needWaitWindow) {
        this.needWaitWindow = needWaitWindow;
    }

    public void setLocateNode(LocateNode locationNode) {
        if (locationNode != null) {
            this.locateNode = (LocateNode) locationNode.clone();
        }
    }

    public int getLocateTime() {
        return locateTime;
    }

    public IdentifyNode getIdentifyNode() {
        return identifyNode == null ? null : (IdentifyNode) identifyNode.clone();
    }

    public void setScrollNode(ScrollNode scrollNode) {
        if (scrollNode != null) {
            this.scrollNode = (ScrollNode) scrollNode.clone();
        }
    }

    /**
     * Unlike the other node setters, this stores the given reference directly and accepts null;
     * getClickNode still returns a clone.
     */
    public void setClickNode(ClickNode clickNode) {
        this.clickNode = clickNode;
    }

    public CheckNode getCheckNode() {
        return checkNode == null ? null : (CheckNode) checkNode.clone();
    }

    public void setNotNeedPerformBack(boolean notNeedPerformBack) {
        this.notNeedPerformBack = notNeedPerformBack;
    }

    public boolean isNeedWaitWindow() {
        return needWaitWindow;
    }

    public int getNeedWaitTime() {
        return needWaitTime;
    }

    public boolean isNeedScroll() {
        return needScroll;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public void setCheckNode(CheckNode checkNode) {
        if (checkNode != null) {
            this.checkNode = (CheckNode) checkNode.clone();
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ClickNode getClickNode() {
        return clickNode == null ? null : (ClickNode) clickNode.clone();
    }

    public void setNeedWaitTime(int needWaitTime) {
        this.needWaitTime = needWaitTime;
    }

    public int getScrollTime() {
        return scrollTime;
    }

    public void setIdentifyNode(IdentifyNode identifyNode) {
        if (identifyNode != null) {
            this.identifyNode = (IdentifyNode) identifyNode.clone();
        }
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @Override
    public String toString() {
        return "ActionBean{" +
                "id=" + id +
                ", describe='" + describe + '\'' +
                ", needWaitWindow=" + needWaitWindow +
                ", needWaitTime=" + needWaitTime +
                ", locateNode=" + locateNode +
                ", scrollNode=" + scrollNode +
                ", checkNode=" + checkNode +
                ", operationNode=" + operationNode +
                ", identifyNode=" + identifyNode +
                ", notNeedPerformBack=" + notNeedPerformBack +
                ", clickNode=" + clickNode +
                '}';
    }
}
