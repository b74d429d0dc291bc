package us.zoom.android.spi.core;

/** A service interface whose implementations are found through the SPI registry ({@link ImplRegistry}). */
public interface SpiService {
}
