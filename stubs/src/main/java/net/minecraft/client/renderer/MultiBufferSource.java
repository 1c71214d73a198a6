// Stand-in for Minecraft's MultiBufferSource: only what the mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Minecraft's buffers, which pass vertices on to be drawn, a consumer here ignores every
 * position, color and normal given to it.
 */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    /** Hands out one consumer per render type; the consumers count finished vertices and drop them. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, CountingConsumer> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new CountingConsumer());
        }

        public int vertexCount(RenderType type) {
            CountingConsumer consumer = buffers.get(type);
            return consumer == null ? 0 : consumer.vertices;
        }

        public Map<RenderType, Integer> vertexCounts() {
            Map<RenderType, Integer> counts = new LinkedHashMap<>();
            buffers.forEach((type, consumer) -> counts.put(type, consumer.vertices));
            return counts;
        }
    }

    final class CountingConsumer implements VertexConsumer {
        private int vertices;

        @Override public VertexConsumer m_5483_(double x, double y, double z) { return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
        @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
        @Override public void m_5752_() { vertices++; }
    }
}
