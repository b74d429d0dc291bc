package unnamed;

public interface NodeMergeable {
    TreeNode getRoot();

    void setRoot(TreeNode root);
    default TreeNode merge(TreeNode main, TreeNode update, TreeNode other) {
        return null;
    }
}
