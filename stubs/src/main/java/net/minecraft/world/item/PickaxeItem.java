// Stand-in for Minecraft's PickaxeItem: only what the mod uses.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    /**
     * Damage and speed are ignored; Minecraft's pickaxe turns them into attribute modifiers.
     */
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
    }
}
