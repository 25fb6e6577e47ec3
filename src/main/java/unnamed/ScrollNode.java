package unnamed;

public class ScrollNode extends ActionNode {
}
