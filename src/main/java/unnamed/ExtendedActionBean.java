package unnamed;

public class ExtendedActionBean extends ActionBeanBase {
}
