package unnamed;

public abstract class MediaSourceFactory {
   public static SourceFactoryRegistry INSTANCE;

   public static TextParagraph createParagraph(String text, TextStyleSpec style, long constraints, DensitySpec density, FontResolver resolver, int maxLines, int flags) {
      EmptyItems empty;
      return new TextParagraph(new MeasuredText(text, style, empty = EmptyItems.INSTANCE, empty, resolver, density), maxLines, 1, constraints);
   }

   // 1 when the weight reaches the threshold, 2 when style is 1, 3 for both, else 0.
   public static final int styleFlags(WeightLevel weight, int style) {
      WeightLevel threshold = WeightLevel.THRESHOLD;
      int heavy;
      if (Comparisons.compare(weight.value, threshold.value) >= 0) {
         heavy = 1;
      } else {
         heavy = 0;
      }

      int styled;
      if (style == 1) {
         styled = 1;
      } else {
         styled = 0;
      }

      if (styled != 0 && heavy != 0) {
         return 3;
      }
      if (heavy != 0) {
         return 1;
      }
      if (styled != 0) {
         return 2;
      }
      return 0;
   }
}
