package unnamed;

public class LocateNode extends ActionNode {
}
