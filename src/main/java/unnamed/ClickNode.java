package unnamed;

public class ClickNode extends ActionNode {
}
