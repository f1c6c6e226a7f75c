/*
 * Declares the mod's tunable settings in one Forge config spec: a shard cap per explosion, a chip
 * chance while mining, the shard lifetime, and toggles for lava and water behaviour. The static
 * block defines every value inside one named section and only then builds SPEC, so the value
 * handles exist before any code calls get() on them.
 */
package com.example.echoshift.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class EchoShiftConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // Settings
    public static final ForgeConfigSpec.IntValue MAX_EXPLOSION_SHARDS;
    public static final ForgeConfigSpec.DoubleValue CHIPPING_CHANCE;
    public static final ForgeConfigSpec.IntValue SHARD_LIFETIME;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LAVA_SIZZLE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WATER_PHYSICS;

    static {
        BUILDER.push("Beautiful Destruction Settings");

        MAX_EXPLOSION_SHARDS = BUILDER
                .comment("Максимальное количество осколков от одного взрыва. Уменьшите для слабых ПК. По умолчанию: 80")
                .defineInRange("maxExplosionShards", 80, 1, 500);

        CHIPPING_CHANCE = BUILDER
                .comment("Шанс появления крошки каждый тик при добыче блока игроком. По умолчанию: 0.08 (8%)")
                .defineInRange("chippingChance", 0.08, 0.0, 1.0);

        // The lower bound of 10 keeps lifetime positive, which BlockShardEntity relies on when it
        // divides by it for the per-tick fade and shrink steps.
        SHARD_LIFETIME = BUILDER
                .comment("Время жизни осколков в тиках перед исчезновением (20 тиков = 1 секунда). По умолчанию: 60 (3 сек)")
                .defineInRange("shardLifetime", 60, 10, 600);

        ENABLE_LAVA_SIZZLE = BUILDER
                .comment("Включить шипение, пар и растворение осколков при падении в лаву. По умолчанию: true")
                .define("enableLavaSizzle", true);

        ENABLE_WATER_PHYSICS = BUILDER
                .comment("Включить выталкивание легких блоков водой (дерево плавает, камни тонут) и брызги. По умолчанию: true")
                .define("enableWaterPhysics", true);

        BUILDER.pop();
        // Building follows pop so the section is closed first; every value defined above is part
        // of SPEC.
        SPEC = BUILDER.build();
    }
}
