/*
 * Builds an in-memory animation file from 16-bit pixel frames. Each frame is encoded by
 * emtEncodeRleInto into one preallocated buffer. When a previous frame is given, an XOR delta
 * against it is kept instead if it encodes no larger. Call writeFrame once per frame in order,
 * then finish(), which puts a header and a per-frame table in front of the encoded data. The
 * encoder state that writeFrame fills and finish reads is buffer, cursor and plans; byteBuffer()
 * returns an empty buffer until finish has run.
 */
package uni.UNI1AC321B

import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.UTSArray
import io.dcloud.uts.Uint16Array
import io.dcloud.uts.Uint8Array
import io.dcloud.uts.and
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.xor
import kotlin.properties.Delegates

open class EmtStreamEncoder(frameCount: Number, pixelCount: Number, width: Number, height: Number, delayMs: Number, loop: Boolean) {
    open lateinit var pixelCount: Number;
    open lateinit var width: Number;
    open lateinit var height: Number;
    open lateinit var delayMs: Number;
    open var loop: Boolean by Delegates.notNull();
    open lateinit var plans: UTSArray<EmtFramePlan>;
    open lateinit var frameUpperBound: Number;
    open lateinit var deltaBuffer: Uint8Array;
    open lateinit var deltaPixels: Uint16Array;
    open lateinit var dataStart: Number;
    open lateinit var buffer: Uint8Array;
    open lateinit var cursor: Number;
    open lateinit var resultBuffer: ArrayBuffer;
    init {
        this.pixelCount = pixelCount;
        this.width = width;
        this.height = height;
        this.delayMs = delayMs;
        this.loop = loop;
        this.cursor = 0;
        this.plans = UTSArray<EmtFramePlan>();
        // Space reserved per frame, in bytes, and also the size of the delta scratch buffer; for
        // example 100 pixels reserve 100 * 2 + 8 = 208 bytes.
        this.frameUpperBound = pixelCount * 2 + 8;
        // Encoded data begins after the header and one table entry per frame, so each frame sits
        // in buffer at the same offset it will have in the output.
        this.dataStart = EMT_HEADER_BYTES_V2 + frameCount * EMT_FRAME_ENTRY_BYTES;
        this.buffer = Uint8Array(this.dataStart + frameCount * this.frameUpperBound);
        this.deltaBuffer = Uint8Array(this.frameUpperBound);
        // Scratch array reused by every writeFrame call to hold the XOR of two frames.
        this.deltaPixels = Uint16Array(pixelCount);
        this.resultBuffer = ArrayBuffer(0);
    }
    open fun writeFrame(pixels: Uint16Array, previous: Uint16Array?) {
        val pixelCount: Number = this.pixelCount;
        // Absolute offset: it includes dataStart, and this value is the one stored in the frame
        // table.
        val offset: Number = this.dataStart + this.cursor;
        var size: Number = emtEncodeRleInto(this.buffer, offset, pixels, pixelCount);
        var isDelta: Boolean = false;
        if (previous !== null) {
            val deltaPixels = this.deltaPixels;
            run {
                var i: Number = 0;
                while (i < pixelCount) {
                    // Pixels that did not change XOR to 0, and the result is masked to 16 bits.
                    deltaPixels[i] = (pixels[i] xor previous[i]) and 0xFFFF;
                    i += 1;
                }
            }
            val deltaSize: Number = emtEncodeRleInto(this.deltaBuffer, 0, deltaPixels, pixelCount);
            // Keep the XOR delta when it encodes no larger than the full frame
            if (deltaSize <= size) {
                run {
                    var i: Number = 0;
                    while (i < deltaSize) {
                        // This overwrites the full-frame encoding already at offset; because
                        // deltaSize <= size, it stays inside the bytes that encoding used.
                        this.buffer[offset + i] = this.deltaBuffer[i];
                        i += 1;
                    }
                }
                size = deltaSize;
                isDelta = true;
            }
        }
        this.plans.push(EmtFramePlan(offset, size, isDelta));
        // Advances by the size that was kept, so the next frame starts right after this one.
        this.cursor += size;
    }
    /**
     * The table holds plans.length entries, which is the number of writeFrame calls, and the
     * output is exactly dataStart + cursor bytes.
     */
    open fun finish(): Uint8Array {
        val frameCount = this.plans.length;
        val total = this.dataStart + this.cursor;
        val arrayBuffer = ArrayBuffer(total);
        val out: Uint8Array = Uint8Array(arrayBuffer);
        out[0] = EMT_MAGIC_BYTE_0;
        out[1] = EMT_MAGIC_BYTE_1;
        out[2] = EMT_MAGIC_BYTE_2;
        out[3] = EMT_MAGIC_BYTE_3;
        // Each write helper returns the offset just past what it wrote; the version starts at byte
        // 4, after the four magic bytes.
        var offset: Number = writeUint32Into(out, 4, EMT_VERSION_V2);
        offset = writeUint32Into(out, offset, frameCount);
        offset = writeUint16Into(out, offset, this.width);
        offset = writeUint16Into(out, offset, this.height);
        // Header flag is 1 when playback does not loop
        offset = writeUint16Into(out, offset, if (!this.loop) 1 else 0);
        run {
            var i: Number = 0;
            while (i < frameCount) {
                val plan: EmtFramePlan = this.plans[i];
                // Each table entry takes 12 bytes: offset (4), size (4), delay (2) and delta flag
                // (2).
                offset = writeUint32Into(out, offset, plan.offset);
                offset = writeUint32Into(out, offset, plan.size);
                // Every frame gets the same delay.
                offset = writeUint16Into(out, offset, this.delayMs);
                offset = writeUint16Into(out, offset, if (plan.isDelta) 1 else 0);
                i += 1;
            }
        }
        run {
            var i: Number = 0;
            while (i < this.cursor) {
                // The data is copied to the same offsets, so the offsets in the table point
                // straight into out.
                out[this.dataStart + i] = this.buffer[this.dataStart + i];
                i += 1;
            }
        }
        // Kept so that byteBuffer() can return the finished bytes.
        this.resultBuffer = arrayBuffer;
        return out;
    }
    open fun byteBuffer(): ArrayBuffer {
        return this.resultBuffer;
    }
}
