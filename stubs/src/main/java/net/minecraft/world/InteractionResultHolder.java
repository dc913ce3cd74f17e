// Stand-in for Minecraft 1.21.1's InteractionResultHolder: whether an item use was taken up, and the stack it leaves.
package net.minecraft.world;

public final class InteractionResultHolder<T> {
    private final boolean consumed;
    private final T object;

    private InteractionResultHolder(boolean consumed, T object) {
        this.consumed = consumed;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> consume(T object) {
        return new InteractionResultHolder<>(true, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false, object);
    }
}
