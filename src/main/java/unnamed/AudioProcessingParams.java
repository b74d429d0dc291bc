package unnamed;

public final class AudioProcessingParams extends gg7 {
   private static final AudioProcessingParams DEFAULT_INSTANCE;
   private int bitField0;
   private boolean enabled;
   private boolean noiseSuppression;
   private boolean automaticGainControl;
   private float lowThreshold;
   private float highThreshold;
   private ProcessingSettings settings;
   private ProcessorConfig processor;

   static {
      AudioProcessingParams instance = new AudioProcessingParams();
      DEFAULT_INSTANCE = instance;
      d(AudioProcessingParams.class, instance);
   }

   public AudioProcessingParams() {
      this.noiseSuppression = true;
      this.automaticGainControl = true;
      this.lowThreshold = 0.7F;
      this.highThreshold = 0.8F;
   }

   @Override
   public final Object i(int method, gg7 other) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] fields = new Object[]{"", "", "", "", "", "", "", ""};
         AudioProcessingParams defaultInstance = DEFAULT_INSTANCE;
         return new bh7(defaultInstance, "", fields);
      case 3:
         return new AudioProcessingParams();
      case 4:
         return new GeneratedMessageDefault(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }
}
