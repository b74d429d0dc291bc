package com.pelteza.app;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stands in for the platform's PDF renderer (android.graphics.pdf.PdfRenderer and its Page): its native side
 * (pdfium) doesn't run under Robolectric, which has no shadow for it, so no page would show. It hands the work on
 * to Apache PDFBox: the file's bytes are loaded as a document and a page is drawn onto the bitmap. Only the members
 * that PDFView calls are here. It is a Robolectric shadow (registered in robolectric.properties, on the test class
 * path with PDFBox), so it lives in the test sources, not in stubs/.
 */
@Implements(PdfRenderer.class)
public class PdfRendererStandIn {
    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        open(input, "");
    }

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input, LoadParams params) throws IOException {
        open(input, params.getPassword() != null ? params.getPassword() : "");
    }

    private void open(ParcelFileDescriptor input, String password) throws IOException {
        // The stream is left open: closing it would close the caller's descriptor.
        byte[] bytes = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        try {
            document = Loader.loadPDF(bytes, password);
        } catch (InvalidPasswordException e) {
            throw new SecurityException(e.getMessage()); // as the platform does for a wrong or missing password
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            document.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class PageStandIn {
        private PDDocument document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = ((PdfRendererStandIn) Shadow.extract(renderer)).document;
            this.index = index;
        }

        /** The page's size in points, turned as the page is shown. */
        private float size(boolean width) {
            PDPage page = document.getPage(index);
            boolean turned = page.getRotation() % 180 != 0;
            return width != turned ? page.getCropBox().getWidth() : page.getCropBox().getHeight();
        }

        @Implementation
        protected int getWidth() {
            return (int) size(true);
        }

        @Implementation
        protected int getHeight() {
            return (int) size(false);
        }

        /** Draws the page over the bitmap's pixels; without a transform the page fills the clip (or bitmap). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            int w = destination.getWidth();
            int h = destination.getHeight();
            Rect area = destClip != null ? destClip : new Rect(0, 0, w, h);
            // PDFBox clears the page's area before it draws: it draws on a clear layer laid over the bitmap's pixels.
            BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = layer.createGraphics();
            g.setBackground(new Color(0, true));
            g.clipRect(area.left, area.top, area.width(), area.height());
            if (transform != null) {
                float[] m = new float[9];
                transform.getValues(m);
                g.transform(new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X],
                        m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]));
            } else {
                g.translate(area.left, area.top);
                g.scale(area.width() / size(true), area.height() / size(false));
            }
            new PDFRenderer(document).renderPageToGraphics(index, g);
            g.dispose();

            int[] pixels = new int[w * h];
            destination.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            Graphics2D onto = image.createGraphics();
            onto.drawImage(layer, 0, 0, null);
            onto.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
            // The document stays open with its renderer; a page holds nothing of its own.
        }
    }
}
