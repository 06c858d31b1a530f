/*
 * Holds a tree of posable parts, each owning sphere primitives and named child parts, and draws
 * every sphere as triangles sent to a vertex consumer. Both render and forEachSphere walk the tree
 * depth-first on one shared class_4587. For each part they call method_22903, then rotate, then
 * handle the part's spheres, then visit its children, then call method_22909. rotate reads pitch,
 * yaw and roll as a spin rate and advances a per-part angle from wall-clock time, so the pose
 * changes from frame to frame even when no setter is called.
 */
package com.raldelio.quantumencapsulation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1158;
import net.minecraft.class_1160;
import net.minecraft.class_1162;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5611;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class SphereModelPart {

    /**
     * When false, render skips this part and its whole subtree; forEachSphere does not check it.
     */
    public boolean visible = true;
    /**
     * Stored by reference exactly as passed to the constructor; renderSpheres, getRandomSphere and
     * isEmpty read this same list.
     */
    private final List<Sphere> spheres;
    /**
     * Keys become path segments in forEachSphere, and children are visited in this map's own
     * iteration order.
     */
    private final Map<String, SphereModelPart> children;

    public float pivotX;
    public float pivotY;
    public float pivotZ;
    /**
     * These are not fixed angles in this class: rotate reads pitch, yaw and roll together as an
     * angular velocity vector.
     */
    public float pitch;
    public float yaw;
    public float roll;

    public SphereModelPart(List<Sphere> spheres, Map<String, SphereModelPart> children) {
        this.spheres = spheres;
        this.children = children;
    }

    /**
     * Round-trips with setTransform: method_32091 takes pivot x, y, z, then pitch, yaw, roll, the
     * same order setTransform reads them back.
     */
    public class_5603 getTransform() {
        return class_5603.method_32091(this.pivotX, this.pivotY, this.pivotZ, this.pitch, this.yaw, this.roll);
    }

    public void setTransform(class_5603 rotationData) {
        this.pivotX = rotationData.field_27702;
        this.pivotY = rotationData.field_27703;
        this.pivotZ = rotationData.field_27704;
        this.pitch = rotationData.field_27705;
        this.yaw = rotationData.field_27706;
        this.roll = rotationData.field_27707;
    }

    public void copyTransform(class_630 part) {
        this.pitch = part.field_3654;
        this.yaw = part.field_3675;
        this.roll = part.field_3674;
        this.pivotX = part.field_3657;
        this.pivotY = part.field_3656;
        this.pivotZ = part.field_3655;
    }

    /**
     * Throws NoSuchElementException instead of returning null, both for an absent name and for a
     * name mapped to null.
     */
    public SphereModelPart getChild(String name) {
        SphereModelPart modelPart = this.children.get(name);
        if (modelPart == null) {
            throw new NoSuchElementException("Can't find part " + name);
        } else {
            return modelPart;
        }
    }

    public void setPivot(float x, float y, float z) {
        this.pivotX = x;
        this.pivotY = y;
        this.pivotZ = z;
    }

    /**
     * Sets the spin rate used by rotate; for example (0, 1, 0) adds 1 radian of angle per second
     * about the axis taken from that vector.
     */
    public void setAngularVelocity(float pitch, float yaw, float roll) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    /**
     * Draws with an opaque white tint, so the vertex colour is 1 in every channel.
     */
    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        this.render(matrices, vertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        if (this.visible) {
            // A part with no spheres and no children returns before touching the matrices, so its
            // rotate is not called and its clock does not advance.
            if (this.spheres.isEmpty() && this.children.isEmpty()) {
                return;
            }

            matrices.method_22903();
            this.rotate(matrices);

            this.renderSpheres(matrices.method_23760(), vertices, light, overlay, red, green, blue, alpha);

            // Children are drawn after this part's rotate and before method_22909, and they
            // receive the same tint and light values unchanged.
            Iterator<SphereModelPart> childIterator = this.children.values().iterator();

            while(childIterator.hasNext()) {
                SphereModelPart modelPart = childIterator.next();
                modelPart.render(matrices, vertices, light, overlay, red, green, blue, alpha);
            }

            matrices.method_22909();
        }
    }

    public void forEachSphere(class_4587 matrices, SphereConsumer consumer) {
        // The root path is empty; each descendant's path is built by appending "/" and its name.
        this.forEachSphere(matrices, consumer, "");
    }

    private void forEachSphere(class_4587 matrices, SphereConsumer consumer, String path) {
        // Skips empty parts just as render does, but it ignores visible.
        if (!this.spheres.isEmpty() || !this.children.isEmpty()) {
            matrices.method_22903();
            this.rotate(matrices);
            class_4587.class_4665 entry = matrices.method_23760();

            for(int i = 0; i < this.spheres.size(); ++i) {
                consumer.accept(entry, path, i, this.spheres.get(i));
            }

            // For example, a child "head" of the root gets path "/head", and its child "eye" gets
            // "/head/eye".
            String childPathPrefix = path + "/";
            this.children.forEach((name, part) -> {
                part.forEachSphere(matrices, consumer, childPathPrefix + name);
            });
            matrices.method_22909();
        }

    }

    /**
     * Per-part clock state for rotate. It is shared by render and forEachSphere, since both call
     * rotate.
     */
    float angle = 0;
    boolean first = true;
    long lastCurrentTimeMillis;
    /**
     * The first call stores the current time and then returns roughly 0. Each later call returns
     * the seconds since the previous call, so calls 50 ms apart return 0.05.
     */
    private float calcDeltaTime() {
        float deltaTime = 0.0f;
        if (first) {
            lastCurrentTimeMillis = System.currentTimeMillis();
            deltaTime = (System.currentTimeMillis() - lastCurrentTimeMillis) / 1000f;

            first = false;
        }
        long currentTime = System.currentTimeMillis();
        deltaTime = (currentTime - lastCurrentTimeMillis) / 1000f;
        lastCurrentTimeMillis = currentTime;
        return deltaTime;
    }

    public void rotate(class_4587 matrix) {
        // Every call consumes the elapsed time, so dt covers only the time since the last rotate
        // on this part, whichever traversal made it.
        float dt = calcDeltaTime();

        // Pivot values are divided by 16 before use, so pivotY 24 becomes 1.5.
        matrix.method_22904(this.pivotX / 16.0F, this.pivotY / 16.0F, this.pivotZ / 16.0F);
        // pitch/yaw/roll act as an angular velocity: the part keeps spinning around its direction
        class_243 angularVelocity = new class_243(pitch, yaw, roll);
        // The angle grows by dt times the velocity's method_1033. With velocity (0, 2, 0), dt 0.05
        // adds 0.1.
        angle += dt * angularVelocity.method_1033();
        // Keeps the accumulated angle, in radians as the quaternion reads it, below a whole turn.
        angle %= (float) (2 * Math.PI);
        // The axis comes from method_1029 of the velocity vector, and the amount is the
        // accumulated angle, not this frame's increment.
        matrix.method_22907(new class_1158(new class_1160(
                (float)angularVelocity.method_1029().field_1352,
                (float)angularVelocity.method_1029().field_1351,
                (float)angularVelocity.method_1029().field_1350),
                angle,
                false));

    }

    /**
     * Every sphere gets the same entry, so all spheres of one part share this part's transform; a
     * Sphere has no offset of its own.
     */
    private void renderSpheres(class_4587.class_4665 entry, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        Iterator<Sphere> sphereIterator = this.spheres.iterator();

        while(sphereIterator.hasNext()) {
            Sphere sphere = sphereIterator.next();
            sphere.renderSphere(entry, vertexConsumer, light, overlay, red, green, blue, alpha);
        }

    }

    public Sphere getRandomSphere(Random random) {
        // Random.nextInt throws IllegalArgumentException when the list is empty.
        return this.spheres.get(random.nextInt(this.spheres.size()));
    }

    public boolean isEmpty() {
        // Checks only this part's own spheres, so a part that has only children still reports
        // empty.
        return this.spheres.isEmpty();
    }

    public Stream<SphereModelPart> traverse() {
        // Pre-order: this part comes first, then each child's whole subtree in map order.
        return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(SphereModelPart::traverse));
    }

    public static class Sphere {
        public final float radius;
        public final int sectors;
        public final int stacks;
        public final boolean smooth;

        /**
         * sectors divides the full turn around the pole axis, and stacks divides the half turn
         * from pole to pole.
         */
        public Sphere(float radius, int sectors, int stacks, boolean smooth) {
            this.radius = radius;
            this.sectors = sectors;
            this.stacks = stacks;
            this.smooth = smooth;
        }

        public void renderSphere(class_4587.class_4665 entry, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
            if(smooth) {
                float x, y, z, xy;                              // vertex position
                float nx, ny, nz, lengthInv = 1.0f / radius;    // normal
                float s, t;                                     // texCoord

                float PI = (float)Math.PI;

                // For example, sectors 4 and stacks 2 give a sectorStep and a stackStep of π/2
                // each.
                float sectorStep = 2 * PI / sectors;
                float stackStep = PI / stacks;
                float sectorAngle, stackAngle;

                // Create the vertices
                List<class_1162> positions = new ArrayList<>();
                List<class_1160> normals = new ArrayList<>();
                List<class_5611> textures = new ArrayList<>();
                // Builds a grid of (stacks+1)×(sectors+1) vertices, 15 for 2 stacks and 4 sectors.
                // Column j=sectors repeats column 0's position but with s=1, so the texture wraps
                // without a jump.
                for(int i = 0; i <= stacks; ++i)
                {

                    stackAngle = PI / 2 - i * stackStep;        // starting from pi/2 to -pi/2
                    xy = (float) (radius * Math.cos(stackAngle));             // r * cos(u)
                    // z is the pole axis: row 0 sits at z=radius, and the last row sits at
                    // z=-radius.
                    z = (float) (radius * Math.sin(stackAngle));              // r * sin(u)

                    for(int j = 0; j <= sectors; ++j)
                    {
                        sectorAngle = j * sectorStep;           // starting from 0 to 2pi

                        x = (float) (xy * Math.cos(sectorAngle));             // r * cos(u) * cos(v)
                        y = (float) (xy * Math.sin(sectorAngle));             // r * cos(u) * sin(v)
                        class_1162 position = new class_1162(x, y, z, 1);
                        // The position is transformed by the entry's matrix when stored, so the
                        // emitting loop passes the values straight to the consumer.
                        position.method_22674(entry.method_23761());
                        positions.add(position);

                        // normalized vertex normal
                        nx = x * lengthInv;
                        // A point on a sphere of this radius divided by the radius has unit
                        // length, which makes it the outward normal.
                        ny = y * lengthInv;
                        nz = z * lengthInv;
                        class_1160 normal = new class_1160(nx, ny, nz);
                        normal.method_23215(entry.method_23762());
                        normals.add(normal);

                        // vertex tex coord (s, t) range between [0, 1]
                        s = (float) j / sectors;
                        t = (float) i / stacks;
                        class_5611 texture = new class_5611(s, t);
                        textures.add(texture);
                    }
                }

                // Creating the actually triangles
                int k1, k2;
                // Row i starts at index i*(sectors+1). For i=1 and sectors 4, k1 starts at 5 and
                // k2 at 10, and both advance together across the row.
                for(int i = 0; i < stacks; ++i)
                {
                    k1 = i * (sectors + 1);     // beginning of current stack
                    k2 = k1 + sectors + 1;      // beginning of next stack

                    for(int j = 0; j < sectors; ++j, ++k1, ++k2)
                    {
                        // 2 triangles per sector excluding first and last stacks
                        // k1 => k2 => k1+1 (last vertex repeated to fill the quad)
                        if(i != 0)
                        {
                            class_1162 position = positions.get(k1);
                            class_1160 normal = normals.get(k1);
                            class_5611 texture = textures.get(k1);
                            // Each call emits one complete vertex: position, tint, texture s/t,
                            // overlay, light and normal, in that order.
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());

                            position = positions.get(k2);
                            normal = normals.get(k2);
                            texture = textures.get(k2);
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());

                            position = positions.get(k1+1);
                            normal = normals.get(k1+1);
                            texture = textures.get(k1+1);
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());

                            position = positions.get(k1+1);
                            normal = normals.get(k1+1);
                            texture = textures.get(k1+1);
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());
                        }

                        // k1+1 => k2 => k2+1 (last vertex repeated to fill the quad)
                        if(i != (stacks-1))
                        {
                            class_1162 position = positions.get(k1+1);
                            class_1160 normal = normals.get(k1+1);
                            class_5611 texture = textures.get(k1+1);
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());

                            position = positions.get(k2);
                            normal = normals.get(k2);
                            texture = textures.get(k2);
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());

                            position = positions.get(k2+1);
                            normal = normals.get(k2+1);
                            texture = textures.get(k2+1);
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());

                            position = positions.get(k2+1);
                            normal = normals.get(k2+1);
                            texture = textures.get(k2+1);
                            vertexConsumer.method_23919(position.method_4953(), position.method_4956(), position.method_4957(), red, green, blue, alpha, texture.method_32118(), texture.method_32119(), overlay, light, normal.method_4943(), normal.method_4945(), normal.method_4947());
                        }

                    }
                }
            }
        }

    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface SphereConsumer {
        /**
         * Receives the entry after this part's rotate, the slash-separated path, and the sphere's
         * index in its part's list.
         */
        void accept(class_4587.class_4665 entry, String path, int index, Sphere sphere);
    }
}
