/*
 * Builds the stats of one item from a string-array resource whose name is the item name reduced to
 * lowercase letters. The constructor zeroes a 26-slot stats array, then, for a non-empty name,
 * looks up the array and parses it: entry 1 is the price, entry 3 the description, and entry 2 a
 * slash-separated list of CODE:value pairs that applyStat stores by slot and appendDescription
 * turns into lines of statsText. Callers read the public fields after construction.
 */
package com.lannorio.guideformobilelegends.build;

import android.content.Context;

public class ItemStats {

    private Context context;

    public String name;
    private String key;
    public String[] statArray;

    public int[] stats; // [0]-price [1]-hp [2]-mp [3]-ms [4]-p_atk [5]-m_atk [6]-arm ...

    /**
     * Built up one line per recognised pair; it stays empty for an empty name or when no pair has
     * a code that appendDescription lists.
     */
    public String statsText = "";
    public String description = "";

    public ItemStats(Context context, String itemName) {
        this.context = context;
        this.name = itemName;
        // Lowercases, then drops characters outside the A to z range, so spaces, digits and
        // apostrophes vanish: "Blade of Despair" becomes "bladeofdespair".
        this.key = itemName.toLowerCase().replaceAll("[^A-z]", "");

        initStats();
        // For an empty name the resource lookup and parsing are skipped, leaving every stat at
        // zero and both texts empty.
        if (!itemName.equals("")) {
            loadArray();
            parseStats();
        }
    }

    private void initStats() {
        stats = new int[26];
        for (int i = 0; i < stats.length; i++) stats[i] = 0;
    }

    private void loadArray() {
        int id = context.getResources().getIdentifier(key, "array", context.getPackageName());
        // getIdentifier returns 0 when no array has this name; statArray is then left unassigned,
        // and parseStats, which indexes it, relies on the array existing with at least four
        // entries.
        if (id > 0)
            statArray = context.getResources().getStringArray(id);
    }

    public String getImageName() {
        // Entry 0 of the resource array holds the drawable name that ItemFragment uses for the
        // item's picture.
        return statArray[0];
    }

    private void parseStats() {
        stats[0] = Integer.parseInt(statArray[1]);
        description = statArray[3];

        // Example: "HP:500/ARM:20" sets stats[1] to 500 and stats[6] to 20 and appends "+500 HP"
        // and "+20 Armor" lines; a piece without a colon is skipped.
        String[] splittedStats = statArray[2].split("/");
        for (String stringStat : splittedStats) {
            String[] statSplit = stringStat.split(":");
            if (statSplit.length > 1) {
                String statCode = statSplit[0];
                String statValue = statSplit[1];
                applyStat(statCode, statValue);
                appendDescription(statCode, statValue);
            }
        }
    }

    private void applyStat(String statCode, String statValue) {
        // Parsed before the switch, so a non-numeric value throws NumberFormatException even for
        // an unknown code; an unknown code otherwise changes nothing, and a repeated code keeps
        // its last value.
        int value = Integer.parseInt(statValue);
        switch (statCode) {
            case "HP":
                stats[1] = value;
                break;
            case "MP":
                stats[2] = value;
                break;
            case "MS":
                stats[3] = value;
                break;
            case "P_ATK":
                stats[4] = value;
                break;
            case "M_ATK":
                stats[5] = value;
                break;
            case "ARM":
                stats[6] = value;
                break;
            case "M_RES":
                stats[7] = value;
                break;
            case "ATK_S":
                stats[8] = value;
                break;
            case "HP_R":
                stats[9] = value;
                break;
            case "MP_R":
                stats[10] = value;
                break;
            case "P_PEN":
                stats[11] = value;
                break;
            case "M_PEN":
                stats[12] = value;
                break;
            case "LS":
                stats[13] = value;
                break;
            case "SV":
                stats[14] = value;
                break;
            case "CD_RD":
                stats[15] = value;
                break;
            case "CSC":
                stats[16] = value;
                break;
            case "CSC_RD":
                stats[17] = value;
                break;
            case "CSC_DM":
                stats[18] = value;
                break;
            case "MSP":
                stats[19] = value;
                break;
            case "M_ATKP":
                stats[20] = value;
                break;
            case "P_PENP":
                stats[21] = value;
                break;
            case "M_PENP":
                stats[22] = value;
                break;
            case "MS_U":
                stats[23] = value;
                break;
            case "P_PENP_U":
                stats[24] = value;
                break;
            case "LS_U":
                stats[25] = value;
                break;
        }
    }

    private void appendDescription(String statCode, String statValue) {
        // Covers fewer codes than applyStat: P_PEN, SV, CSC_DM, M_ATKP, M_PENP, MS_U, P_PENP_U and
        // LS_U are stored in stats but produce no text line. A repeated code adds one line per
        // occurrence.
        switch (statCode) {
            case "HP":
                statsText += "+" + statValue + " HP\n";
                break;
            case "MP":
                statsText += "+" + statValue + " Mana\n";
                break;
            case "MS":
                statsText += "+" + statValue + " Movement Speed\n";
                break;
            case "ARM":
                statsText += "+" + statValue + " Armor\n";
                break;
            case "M_RES":
                statsText += "+" + statValue + " Magic Resistance\n";
                break;
            case "HP_R":
                statsText += "+" + statValue + " HP Regen\n";
                break;
            case "MP_R":
                statsText += "+" + statValue + " Mana Regen\n";
                break;
            case "CD_RD":
                statsText += "+" + statValue + "% Cooldown Reduction\n";
                break;
            case "MSP":
                statsText += "+" + statValue + "% Movement Speed\n";
                break;
            case "P_PENP":
                statsText += "+" + statValue + "% Physical Penetration\n";
                break;
            case "LS":
                statsText += "+" + statValue + "% Lifesteal\n";
                break;
            case "P_ATK":
                statsText += "+" + statValue + " Physical Attack\n";
                break;
            case "M_ATK":
                statsText += "+" + statValue + " Magic Power\n";
                break;
            case "M_PEN":
                statsText += "+" + statValue + " Magic Penetration\n";
                break;
            case "ATK_S":
                statsText += "+" + statValue + "% Attack Speed\n";
                break;
            case "CSC":
                statsText += "+" + statValue + "% Critical Strike Chance\n";
                break;
            case "CSC_RD":
                statsText += "+" + statValue + "% Critical Strike Rate Reduction\n";
                break;
        }
    }
}
