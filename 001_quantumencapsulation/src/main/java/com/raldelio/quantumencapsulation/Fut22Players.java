/*
 * Loads a CSV player table into memory, fetching it over the network first when no file exists at
 * the given path, and turns matching rows into SoccerInteractionManager.Stats objects. The
 * constructor fills data once. getStats then scans it, using getHeaderIndex to find each column by
 * its name in row 0, so column order in the file does not matter but header names must match
 * exactly. Goalkeepers, picked by their club_position, take several outfield attributes from the
 * goalkeeping_kicking column instead of their own columns. Rows that fail to parse are skipped
 * with a printed stack trace rather than ending the search.
 */
package com.raldelio.quantumencapsulation;

import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fut22Players {
    /**
     * Every CSV row in file order as a list of cells: index 0 holds the header names and player
     * rows start at index 1. Each row is a fixed-size list backed by the array the reader
     * returned, and rows need not all be the same length.
     */
    List<List<String>> data;
    /**
     * getStats reads data.get(0) outside its try block, so the file must yield at least a header
     * row. If both the download and the read fail, data stays empty and getStats throws.
     */
    public Fut22Players(String csvName)
    {
        data = new ArrayList<List<String>>();
        File file = new File(csvName);
        // The download runs only when nothing exists at csvName, so an existing file is read as it
        // is.
        if(!file.exists())
        {
            // download the player table when no local copy exists
            try (InputStream in = new URL("https://drive.google.com/uc?export=download&id=EXAMPLE_FILE_ID").openStream()) {
                // A failure here is only printed; the read below then fails with
                // FileNotFoundException if no file was written.
                Files.copy(in, Paths.get(csvName), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // try-with-resources closes the reader on both normal exit and exception.
        try (CSVReader csvReader = new CSVReader(new FileReader(csvName))) {
            String[] values = null;
            // readNext returns null at end of input, which ends the loop. An I/O error part way
            // through keeps the rows already read.
            while ((values = csvReader.readNext()) != null) {
                data.add(Arrays.asList(values));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Finds headerName in the header row by exact, case-sensitive equality and returns -1 when it
     * is absent. getStats passes that -1 to row.get, which throws, so the row is skipped.
     */
    public int getHeaderIndex(String headerName)
    {
        return data.get(0).indexOf(headerName);
    }
    /**
     * Returns one Stats per player row whose long_name or short_name contains playerName, ignoring
     * case, in file order. For example, "sto" matches long_name "Alex Stone" because "alex stone"
     * contains "sto". An empty playerName matches every row that parses.
     */
    public List<SoccerInteractionManager.Stats> getStats(String playerName)
    {
        int nameHeaderIndex = getHeaderIndex("long_name");
        List<SoccerInteractionManager.Stats> candidates = new ArrayList<SoccerInteractionManager.Stats>();
        // Starts at 1 to skip the header row.
        for(int i = 1;i<data.size();i+=1) {
            SoccerInteractionManager.Stats stat = new SoccerInteractionManager.Stats();
            List<String> row = data.get(i);
            // Any exception in a row drops only that row, such as a missing column, a row shorter
            // than the header, or an empty or non-numeric cell reaching parseFloat or parseInt. A
            // half-filled stat is never kept because the add comes last.
            try {
                String name = row.get(nameHeaderIndex);
                String shortName = row.get(this.getHeaderIndex("short_name"));
                if (name.toLowerCase().contains(playerName.toLowerCase()) || shortName.toLowerCase().contains(playerName.toLowerCase())) {
                    String position = row.get(this.getHeaderIndex("club_position"));
                    // overall is read before the branch, so both kinds of player share it.
                    stat.overall = Float.parseFloat(row.get(this.getHeaderIndex("overall")));
                    // This is a substring test, so any club_position containing GK takes the
                    // goalkeeper branch. An empty position or any other value uses the outfield
                    // columns.
                    if (position.contains("GK")) {
                        stat.playerName = shortName;
                        // isRightFooted is true only for the exact cell text Right; any other
                        // value, including a different case, gives false.
                        stat.isRightFooted = row.get(this.getHeaderIndex("preferred_foot")).equals("Right");
                        stat.weakFoot = Integer.parseInt(row.get(this.getHeaderIndex("weak_foot")));
                        // For goalkeepers, crossing, finishing, header, shortPassing, curve,
                        // freekick, longPassing, longShots, vision and penalty all take the single
                        // goalkeeping_kicking value, while volley and dribbling take
                        // skill_dribbling.
                        stat.crossing = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.finishing = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.header = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.shortPassing = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.volley = Float.parseFloat(row.get(this.getHeaderIndex("skill_dribbling")));
                        stat.dribbling = Float.parseFloat(row.get(this.getHeaderIndex("skill_dribbling")));
                        stat.curve = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.freekick = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));

                        stat.longPassing = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.ballControl = Float.parseFloat(row.get(this.getHeaderIndex("skill_ball_control")));
                        stat.acceleration = Float.parseFloat(row.get(this.getHeaderIndex("movement_acceleration")));
                        stat.sprintSpeed = Float.parseFloat(row.get(this.getHeaderIndex("movement_sprint_speed")));
                        stat.agility = Float.parseFloat(row.get(this.getHeaderIndex("movement_agility")));
                        stat.reaction = Float.parseFloat(row.get(this.getHeaderIndex("movement_reactions")));
                        stat.balance = Float.parseFloat(row.get(this.getHeaderIndex("movement_balance")));
                        stat.shotPower = Float.parseFloat(row.get(this.getHeaderIndex("power_shot_power")));
                        stat.jumping = Float.parseFloat(row.get(this.getHeaderIndex("power_jumping")));
                        stat.stamina = Float.parseFloat(row.get(this.getHeaderIndex("power_stamina")));
                        stat.strength = Float.parseFloat(row.get(this.getHeaderIndex("power_strength")));
                        stat.longShots = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));

                        stat.aggression = Float.parseFloat(row.get(this.getHeaderIndex("mentality_aggression")));
                        stat.interceptions = Float.parseFloat(row.get(this.getHeaderIndex("mentality_interceptions")));
                        stat.vision = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.penalty = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_kicking")));
                        stat.composure = Float.parseFloat(row.get(this.getHeaderIndex("mentality_composure")));
                        stat.marking = Float.parseFloat(row.get(this.getHeaderIndex("defending_marking_awareness")));
                        stat.standingtackle = Float.parseFloat(row.get(this.getHeaderIndex("defending_standing_tackle")));
                        stat.slidingtackle = Float.parseFloat(row.get(this.getHeaderIndex("defending_sliding_tackle")));

                        // Both branches fill these goalkeeping fields, so outfield players carry
                        // their own goalkeeping ratings too.
                        stat.diving = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_diving")));
                        stat.handling = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_handling")));
                        stat.reflexes = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_reflexes")));

                    } else {
                        stat.playerName = shortName;
                        stat.isRightFooted = row.get(this.getHeaderIndex("preferred_foot")).equals("Right");
                        stat.weakFoot = Integer.parseInt(row.get(this.getHeaderIndex("weak_foot")));
                        // Every field not named in the goalkeeper substitutions reads the same
                        // column in both branches.
                        stat.crossing = Float.parseFloat(row.get(this.getHeaderIndex("attacking_crossing")));
                        stat.finishing = Float.parseFloat(row.get(this.getHeaderIndex("attacking_finishing")));
                        stat.header = Float.parseFloat(row.get(this.getHeaderIndex("attacking_heading_accuracy")));
                        stat.shortPassing = Float.parseFloat(row.get(this.getHeaderIndex("attacking_short_passing")));
                        stat.volley = Float.parseFloat(row.get(this.getHeaderIndex("attacking_volleys")));
                        stat.dribbling = Float.parseFloat(row.get(this.getHeaderIndex("skill_dribbling")));
                        stat.curve = Float.parseFloat(row.get(this.getHeaderIndex("skill_curve")));
                        stat.freekick = Float.parseFloat(row.get(this.getHeaderIndex("skill_fk_accuracy")));

                        stat.longPassing = Float.parseFloat(row.get(this.getHeaderIndex("skill_long_passing")));
                        stat.ballControl = Float.parseFloat(row.get(this.getHeaderIndex("skill_ball_control")));
                        stat.acceleration = Float.parseFloat(row.get(this.getHeaderIndex("movement_acceleration")));
                        stat.sprintSpeed = Float.parseFloat(row.get(this.getHeaderIndex("movement_sprint_speed")));
                        stat.agility = Float.parseFloat(row.get(this.getHeaderIndex("movement_agility")));
                        stat.reaction = Float.parseFloat(row.get(this.getHeaderIndex("movement_reactions")));
                        stat.balance = Float.parseFloat(row.get(this.getHeaderIndex("movement_balance")));
                        stat.shotPower = Float.parseFloat(row.get(this.getHeaderIndex("power_shot_power")));
                        stat.jumping = Float.parseFloat(row.get(this.getHeaderIndex("power_jumping")));
                        stat.stamina = Float.parseFloat(row.get(this.getHeaderIndex("power_stamina")));
                        stat.strength = Float.parseFloat(row.get(this.getHeaderIndex("power_strength")));
                        stat.longShots = Float.parseFloat(row.get(this.getHeaderIndex("power_long_shots")));

                        stat.aggression = Float.parseFloat(row.get(this.getHeaderIndex("mentality_aggression")));
                        stat.interceptions = Float.parseFloat(row.get(this.getHeaderIndex("mentality_interceptions")));
                        stat.vision = Float.parseFloat(row.get(this.getHeaderIndex("mentality_vision")));
                        stat.penalty = Float.parseFloat(row.get(this.getHeaderIndex("mentality_penalties")));
                        stat.composure = Float.parseFloat(row.get(this.getHeaderIndex("mentality_composure")));
                        stat.marking = Float.parseFloat(row.get(this.getHeaderIndex("defending_marking_awareness")));
                        stat.standingtackle = Float.parseFloat(row.get(this.getHeaderIndex("defending_standing_tackle")));
                        stat.slidingtackle = Float.parseFloat(row.get(this.getHeaderIndex("defending_sliding_tackle")));

                        stat.diving = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_diving")));
                        stat.handling = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_handling")));
                        stat.reflexes = Float.parseFloat(row.get(this.getHeaderIndex("goalkeeping_reflexes")));
                    }

                    candidates.add(stat);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return candidates;
    }
}
