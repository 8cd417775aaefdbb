package gg.normetro.slayer.model;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

/**
 * The assignments of the beginner task master: the name game messages give the task, the NPC to attack,
 * where to hunt it and the items that teleport towards it.
 */
public enum SlayerMonster {
    /**
     * WorldArea takes (x, y, width, height, plane). Banshees therefore covers x 3430 to 3444 and y
     * 3530 to 3544 on plane 0.
     */
    BANSHEES("Banshees", "Banshee", new WorldArea(3430, 3530, 15, 15, 0), Teleports.SLAYER_RING),
    BATS("Bats", "Bat", new WorldArea(3350, 3480, 20, 20, 0), Teleports.VARROCK),
    BEARS("Bears", "Bear", new WorldArea(2695, 3330, 20, 20, 0), Teleports.ARDOUGNE),
    BIRDS("Birds", "Chicken", new WorldArea(3225, 3290, 15, 15, 0), Teleports.LUMBRIDGE),
    /**
     * CAVE_BUGS and CAVE_SLIME share the same area and the same teleport.
     */
    CAVE_BUGS("Cave bugs", "Cave bug", new WorldArea(3150, 9550, 30, 30, 0), Teleports.LUMBRIDGE),
    CAVE_CRAWLERS("Cave crawlers", "Cave crawler", new WorldArea(2780, 9990, 20, 20, 0), Teleports.SLAYER_RING),
    CAVE_SLIME("Cave slime", "Cave slime", new WorldArea(3150, 9550, 30, 30, 0), Teleports.LUMBRIDGE),
    COWS("Cows", "Cow", new WorldArea(3253, 3255, 15, 30, 0), Teleports.LUMBRIDGE),
    CRAWLING_HANDS("Crawling hands", "Crawling hand", new WorldArea(3410, 3535, 15, 15, 0), Teleports.SLAYER_RING),
    DOGS("Dogs", "Jackal", new WorldArea(3320, 2850, 30, 30, 0), Teleports.NECKLACE_OF_PASSAGE),
    DWARVES("Dwarves", "Dwarf", new WorldArea(3015, 9815, 20, 20, 0), Teleports.FALADOR),
    GHOSTS("Ghosts", "Ghost", new WorldArea(2900, 9835, 20, 20, 0), Teleports.GAMES_NECKLACE),
    GOBLINS("Goblins", "Goblin", new WorldArea(3245, 3240, 15, 15, 0), Teleports.LUMBRIDGE),
    ICEFIENDS("Icefiends", "Icefiend", new WorldArea(3000, 3470, 15, 15, 0), Teleports.FALADOR),
    KALPHITE("Kalphite", "Kalphite worker", new WorldArea(3310, 9500, 30, 30, 0), Teleports.NECKLACE_OF_PASSAGE),
    LIZARDS("Lizards", "Lizard", new WorldArea(3405, 3025, 20, 20, 0), Teleports.NECKLACE_OF_PASSAGE),
    MINOTAURS("Minotaurs", "Minotaur", new WorldArea(1860, 5210, 30, 30, 0), Teleports.GLORY),
    MONKEYS("Monkeys", "Monkey", new WorldArea(2880, 3140, 20, 20, 0), Teleports.GLORY),
    RATS("Rats", "Rat", new WorldArea(3235, 9865, 20, 20, 0), Teleports.VARROCK),
    SCORPIONS("Scorpions", "Scorpion", new WorldArea(3295, 3285, 15, 20, 0), Teleports.LUMBRIDGE),
    SKELETONS("Skeletons", "Skeleton", new WorldArea(3095, 9905, 20, 20, 0), Teleports.GLORY),
    SOURHOGS("Sourhogs", "Sourhog", new WorldArea(3160, 9690, 20, 20, 0), Teleports.LUMBRIDGE),
    SPIDERS("Spiders", "Spider", new WorldArea(3165, 3245, 15, 15, 0), Teleports.LUMBRIDGE),
    WOLVES("Wolves", "Wolf", new WorldArea(2845, 3490, 20, 20, 0), Teleports.CAMELOT),
    ZOMBIES("Zombies", "Zombie", new WorldArea(3095, 9665, 20, 20, 0), Teleports.GLORY);

    // How far from its area the player may be and still walk there rather than teleport
    private static final int WALKING_DISTANCE = 100;

    /**
     * forName matches this value case-insensitively against names taken from game messages. Each
     * value must stay unique, because the first match wins.
     */
    private final String name;
    /**
     * AttackTask matches NPCs whose name contains this text, ignoring case, so longer names that
     * contain it are attacked too.
     */
    private final String npcName;
    private final WorldArea slayerLocation;
    private final List<Integer> itemIds;

    SlayerMonster(String name, String npcName, WorldArea slayerLocation, Integer[] itemIds) {
        this.name = name;
        this.npcName = npcName;
        this.slayerLocation = slayerLocation;
        // Arrays.asList returns a fixed-size view backed by the array. Constants that share a
        // Teleports array share the same backing data.
        this.itemIds = Arrays.asList(itemIds);
    }

    public String getName() {
        return name;
    }

    public String getNpcName() {
        return npcName;
    }

    public WorldArea getSlayerLocation() {
        return slayerLocation;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    public boolean hasArrived() {
        // This measures from the center of the area, not its edge, and the test is strictly under
        // 100 tiles. It is looser than the contains() check in AttackTask.
        return slayerLocation.getCenter().distanceTo(Players.getLocal()) < WALKING_DISTANCE;
    }

    /**
     * @return The task that game messages call by this name, whatever its case, or null when it is none of them.
     */
    public static SlayerMonster forName(String name) {
        // A null name matches nothing, because equalsIgnoreCase(null) is false, so null is
        // returned.
        for (SlayerMonster monster : values()) {
            if (monster.name.equalsIgnoreCase(name)) {
                return monster;
            }
        }
        return null;
    }

    private static final class Teleports {
        static final Integer[] LUMBRIDGE = { 8008 };
        static final Integer[] VARROCK = { 8007 };
        static final Integer[] FALADOR = { 8009 };
        static final Integer[] CAMELOT = { 8010 };
        static final Integer[] ARDOUGNE = { 8011 };
        static final Integer[] SLAYER_RING = { 11866, 11867, 11868, 11869, 11870, 11871, 11872, 11873 };
        static final Integer[] GAMES_NECKLACE = { 3853, 3855, 3857, 3859, 3861, 3863, 3865, 3867 };
        static final Integer[] NECKLACE_OF_PASSAGE = { 21146, 21149, 21151, 21153, 21155 };
        static final Integer[] GLORY = { 1712, 1710, 1708, 1706 };
    }
}
