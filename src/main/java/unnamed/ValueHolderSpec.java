/*
 * Holds an owner, a config and a kind as an immutable spec. The spec creates a ValueHolderNode
 * carrying those three values via f, or copies them onto an existing node via h. equals and
 * hashCode use the same three fields.
 */
package unnamed;

final class ValueHolderSpec
  extends StateBinder
{
  public final HolderOwner owner;
  
  public final HeartBeatStore config;
  
  public final HolderKind kind;
  
  public ValueHolderSpec(HolderOwner paramOwner, HeartBeatStore paramHeartBeatStore, HolderKind paramKind)
  {
    owner = paramOwner;
    config = paramHeartBeatStore;
    kind = paramKind;
  }
  
  public final boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other instanceof ValueHolderSpec))
    {
      ValueHolderSpec spec = (ValueHolderSpec)other;
      // kind is compared by identity, not by equals.
      return (Equality.equal(owner, spec.owner)) && (Equality.equal(config, spec.config)) && (kind == spec.kind);
    }
    return false;
  }
  
  public final StateHolder2 f()
  {
    ValueHolderNode localNode = new ValueHolderNode();
    localNode.owner = owner;
    localNode.config = config;
    localNode.kind = kind;
    return localNode;
  }
  
  public final void h(StateHolder2 paramStateHolder2)
  {
    // The node passed in must be a ValueHolderNode, or this cast throws ClassCastException.
    ValueHolderNode localNode = (ValueHolderNode)paramStateHolder2;
    localNode.owner = owner;
    localNode.config = config;
    localNode.kind = kind;
  }
  
  public final int hashCode() {
    // owner and config must be non-null here, since hashCode is called on each directly.
    int result = owner.hashCode();
    result = 31 * result + config.hashCode();
    // 1237 is Boolean.hashCode(false)
    return 31 * (31 * result + 1237) + kind.hashCode();
  }
}
