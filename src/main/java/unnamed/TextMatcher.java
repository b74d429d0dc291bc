package unnamed;

public interface TextMatcher {

    boolean matches(CharSequence ch, int s, int e, MatchMetadata metadata);

    Object getResult();
}
