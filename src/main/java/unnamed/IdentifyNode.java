package unnamed;

public class IdentifyNode extends ActionNode {
}
