/*
 * Reads a sample from a SampleInput at a position, with separate seek and init calls. readSample
 * declares the ExoPlayer data source exceptions plus EOFException and InterruptedIOException, so
 * implementations may throw any of them and callers must catch or rethrow each.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface SampleReader {
    boolean readSample(SampleInput input, long position) throws AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException;

    void seek(long position);

    void init(int id, long time);
}
