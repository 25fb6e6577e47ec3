package unnamed;

public class OperationNode extends ActionNode {
}
