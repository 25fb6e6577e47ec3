package unnamed;

public class CheckNode extends ActionNode {
}
