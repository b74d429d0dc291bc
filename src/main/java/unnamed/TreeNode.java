/*
 * Contract for a tree node that manages ChildNode children and can report its root.
 */
package unnamed;

public interface TreeNode {

  boolean isLeaf();

  void addChild(ChildNode child);

  boolean removeChild(ChildNode child);

  boolean containsChild(ChildNode child);

  TreeNode getRoot();

  boolean accepts(ChildNode child);

  void attach(ChildNode child);
}
