/*
 * Loads eight seasons of player ratings from CSV files into memory, downloading any file missing
 * from the working directory, and answers name searches against them. The constructor fills
 * dataMap, keyed by file name, with each file's rows as string lists, and row 0 holds the column
 * headers. getStats relies on that map being filled, and it finds every column by header name
 * through getHeaderIndex. Each row whose long or short name contains the search text becomes a
 * SoccerInteractionManager.Stats holding the season year, overall rating and per-attribute
 * ratings. Goalkeeper rows take most ball skills from the kicking column, while other rows read
 * their matching attacking, skill, power and mentality columns.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All data is read once in the constructor and held for the object's lifetime; nothing later
 * reloads, adds or removes a table.
 */
public class Fifa22Players
{
    /**
     * Keys are file names such as "players_17.csv", and each value is the file's rows with the
     * header row first. A file that fails to download or read gets no entry, so dataMap.get
     * returns null for it.
     */
    Map<String, List<List<String>>> dataMap = new HashMap<>();

    /**
     * Runs network and disk I/O on the calling thread, one file at a time, so construction blocks
     * until all eight files are handled.
     */
    public Fifa22Players()
    {
        // The file name at each position is paired with the download source at the same position
        // in links, so the two arrays must keep the same length and order.
        String[] csvNames = {"players_15.csv", "players_16.csv", "players_17.csv", "players_18.csv", "players_19.csv",
                "players_20.csv", "players_21.csv", "players_22.csv"} ;
        // links[i] is fetched only when csvNames[i] is not already present on disk.
        String[] links = {"https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_15",
                "https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_16",
                "https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_17",
                "https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_18",
                "https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_19",
                "https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_20",
                "https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_21",
                "https://drive.google.com/uc?export=download&id=FILE_ID_PLAYERS_22"} ;
        // Shared index into links, kept alongside the for-each over csvNames and advanced once per
        // file.
        int i = 0 ;
        for(String csvName : csvNames)
        {
            // A fresh list per file, so seasons never share rows.
            List<List<String>> data = new ArrayList<>();

            // Download the season file if it isn't cached locally yet
            if(!new File(csvName).exists())
            {
                // Reached only for a missing file; an existing local copy is used as-is, even if
                // it is out of date.
                String url = links[i] ;
                // try-with-resources closes the network stream whether the copy succeeds or
                // throws.
                try(InputStream in = new URL(url).openStream()){
                    // Writes to a relative path, so the file lands in the process working
                    // directory, where the existence check above looks for it.
                    Files.copy(in, Paths.get(csvName), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    // A failed download is only printed; the loop goes on, and the read below then
                    // meets a missing file and skips it through its own catch.
                    e.printStackTrace();
                }
            }

            // Read failures are caught per file, so one bad season does not stop the other seasons
            // from loading.
            try
            {
                // FileReader decodes with the platform default charset; CSVReader splits each line
                // into fields, handling quoted commas, and is closed by try-with-resources.
                try(CSVReader csvReader = new CSVReader(new FileReader(csvName))) {
                    String[] values = null;
                    // readNext returns null at end of input, which ends the loop; every line,
                    // header included, becomes a row.
                    while ((values = csvReader.readNext()) != null) {
                        // Arrays.asList wraps the field array as a fixed-size list, so column
                        // positions stay aligned with the header row.
                        data.add(Arrays.asList(values));
                    }
                }
                // The table is stored only after the whole file is read, so a read error partway
                // through leaves no entry rather than a partial one.
                dataMap.put(csvName, data);
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            // Advanced after both success and failure, keeping i in step with the for-each
            // position.
            i++;
        }

    }

    /**
     * Returns the position of headerName in the header row of table key, or -1 when that header is
     * absent. A -1 passed to row.get throws IndexOutOfBoundsException, and getStats treats that as
     * a failed row. An unknown key makes dataMap.get return null, and this call then throws
     * NullPointerException.
     */
    public int getHeaderIndex(String key, String headerName)
    {
        return dataMap.get(key).get(0).indexOf(headerName) ;
    }

    /**
     * Searches by name fragment, optionally suffixed "_YYYY" to limit the search to one season,
     * and returns one Stats per matching row. When nothing matches, the result is an empty list
     * rather than null.
     */
    public List<SoccerInteractionManager.Stats> getStats(String playerName)
    {
        // Collects matches across all searched seasons, in the order tables and rows are visited.
        List<SoccerInteractionManager.Stats> candidates = new ArrayList<>();
        // Without a "_<year>" suffix every loaded season is searched
        if(playerName.indexOf("_") == -1)
        {
            // The entries come out in HashMap iteration order, not season order, so results are
            // not sorted by year.
            Object[] entries = dataMap.entrySet().toArray() ;
            for(Object entryObj : entries)
            {
                // The array is typed Object[], so this cast restores the entry type.
                Map.Entry<String, List<List<String>>> entry = (Map.Entry<String, List<List<String>>>)entryObj ;
                System.out.println("entry key = "+entry.getKey());

                // Looked up once per table, while the other columns are looked up again on every
                // row.
                int nameHeaderIndex = getHeaderIndex(entry.getKey(), "long_name");
                List<List<String>> data = entry.getValue() ;

                // Starts at 1 to skip the header row.
                for(int i = 1 ; i < data.size() ; i++)
                {
                    // Created for every row, but added to candidates only on a match whose fields
                    // all parse.
                    SoccerInteractionManager.Stats stat = new SoccerInteractionManager.Stats() ;
                    List<String> row = data.get(i);
                    // Any index or parse failure drops just this row; the loop continues with the
                    // next row.
                    try
                    {
                        String name = row.get(nameHeaderIndex);
                        String shortName = row.get(getHeaderIndex(entry.getKey(), "short_name")) ;
                        // Case-insensitive substring test on both names: "son" matches any name
                        // containing "Son", "son" or "SON". An empty search string matches every
                        // row, because contains("") is always true.
                        if (name.toLowerCase().contains(playerName.toLowerCase()) || shortName.toLowerCase().contains(playerName.toLowerCase()))
                        {
                            // A position containing "GK" selects the goalkeeper mapping; any other
                            // value, including an empty one, takes the outfield mapping.
                            String position = row.get(getHeaderIndex(entry.getKey(), "club_position"));
                            // The year is rebuilt from the file name: for "players_17.csv" the
                            // text between the last "_" (index 7) and the last "." (index 10) is
                            // "17", which gives "2017" and then 2017.
                            stat.year = Integer.parseInt("20"+entry.getKey().substring(entry.getKey().lastIndexOf("_")+1,
                                    entry.getKey().lastIndexOf("."))) ;
                            stat.overall = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "overall"))) ;

                            // Goalkeepers: outfield ball skills are derived from kicking
                            if(position.contains("GK"))
                            {
                                // The short name, not the long name, is what the result carries,
                                // even when only the long name matched.
                                stat.playerName = shortName ;
                                // Only the exact text "Right" gives true; every other value,
                                // including an empty cell, gives false.
                                stat.isRightFooted = row.get(getHeaderIndex(entry.getKey(), "preferred_foot")).equals("Right") ;
                                // Parsed as an integer, so a non-integer cell throws and drops the
                                // row.
                                stat.weakFoot = Integer.parseInt(row.get(getHeaderIndex(entry.getKey(), "weak_foot"))) ;

                                // For goalkeepers the kicking rating stands in for every passing,
                                // shooting and set-piece attribute, so these fields all carry the
                                // same number.
                                stat.crossing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;

                                stat.finishing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                                stat.header = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                                stat.shortPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;

                                // Volley and dribbling both take the dribbling rating rather than
                                // kicking.
                                stat.volley = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_dribbling"))) ;
                                stat.dribbling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_dribbling"))) ;
                                stat.curve = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                                stat.freekick = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;

                                stat.longPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking")));
                                stat.ballControl = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_ball_control"))) ;

                                stat.acceleration = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_acceleration"))) ;
                                stat.sprintSpeed = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_sprint_speed"))) ;
                                stat.agility = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_agility"))) ;
                                stat.reaction = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_reactions"))) ;
                                stat.balance = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_balance"))) ;

                                stat.shotPower = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_shot_power"))) ;
                                stat.jumping = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_jumping"))) ;
                                stat.stamina = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_stamina"))) ;
                                stat.strength = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_strength"))) ;
                                stat.longShots = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;

                                stat.aggression = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_aggression"))) ;
                                stat.interceptions = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_interceptions"))) ;

                                stat.vision = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                                stat.penalty = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                                // Composure has its own try, so a missing column (index -1) or an
                                // empty or non-numeric cell sets it to 80.0 instead of dropping
                                // the row.
                                try
                                {
                                    stat.composure = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_composure")));
                                }catch(Exception e)
                                {
                                    stat.composure = 80.0F;
                                }

                                // Unlike composure, a missing marking column or an empty cell here
                                // throws and drops the whole row.
                                stat.marking = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_marking_awareness"))) ;
                                stat.standingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_standing_tackle"))) ;
                                stat.slidingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_sliding_tackle"))) ;

                                // The goalkeeping ratings are read the same way in both branches.
                                stat.diving = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_diving"))) ;
                                stat.handling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_handling"))) ;
                                stat.reflexes = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_reflexes"))) ;
                            }
                            else
                            {
                                // Outfield players read each attribute from its own column.
                                stat.playerName = shortName ;
                                stat.isRightFooted = row.get(getHeaderIndex(entry.getKey(), "preferred_foot")).equals("Right") ;
                                stat.weakFoot = Integer.parseInt(row.get(getHeaderIndex(entry.getKey(), "weak_foot"))) ;

                                stat.crossing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_crossing"))) ;
                                stat.finishing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_finishing"))) ;
                                stat.header = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_heading_accuracy"))) ;
                                stat.shortPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_short_passing"))) ;
                                stat.volley = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_volleys"))) ;

                                stat.dribbling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_dribbling"))) ;
                                stat.curve = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_curve"))) ;
                                stat.freekick = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_fk_accuracy"))) ;
                                stat.longPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_long_passing"))) ;
                                stat.ballControl = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_ball_control"))) ;

                                stat.acceleration = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_acceleration"))) ;
                                stat.sprintSpeed = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_sprint_speed"))) ;
                                stat.agility = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_agility"))) ;
                                stat.reaction = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_reactions"))) ;
                                stat.balance = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_balance"))) ;

                                stat.shotPower = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_shot_power"))) ;
                                stat.jumping = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_jumping"))) ;
                                stat.stamina = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_stamina"))) ;
                                stat.strength = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_strength"))) ;
                                // Long shots come from power_long_shots here, whereas the
                                // goalkeeper branch uses kicking for them.
                                stat.longShots = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_long_shots"))) ;

                                stat.aggression = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_aggression"))) ;
                                stat.interceptions = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_interceptions"))) ;

                                stat.vision = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_vision"))) ;
                                stat.penalty = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_penalties"))) ;
                                // The same 80.0 fallback as in the goalkeeper branch applies to a
                                // missing or unparseable composure.
                                try
                                {
                                    stat.composure = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_composure")));
                                }catch(Exception e)
                                {
                                    stat.composure = 80.0F;
                                }
                                stat.marking = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_marking_awareness"))) ;
                                stat.standingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_standing_tackle"))) ;
                                stat.slidingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_sliding_tackle"))) ;

                                stat.diving = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_diving"))) ;
                                stat.handling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_handling"))) ;
                                stat.reflexes = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_reflexes"))) ;
                            }
                            // Reached only after every field above parsed, so a stat in candidates
                            // is always fully filled.
                            candidates.add(stat) ;
                        }
                    }
                    catch(Exception e)
                    {
                        // The trace is printed once per failing row and the search carries on.
                        e.printStackTrace();
                    }
                }

            }
        }
        else
        {
            // "name_YYYY" restricts the search to that season's file
            String year = playerName.split("_")[1].substring(2) ;
            // For "smith_2019" the season becomes "19" (second piece of the split, first two
            // characters removed) and the search text becomes "smith". A season piece shorter than
            // two characters makes substring throw before this line is reached.
            playerName = playerName.substring(0, playerName.lastIndexOf("_"));
            // The search is limited to the table for that season; dataMap holds only the eight
            // loaded seasons.
            String csvName = "players_"+year+".csv";
            // The anonymous entry gives this branch the same key and value shape as the loop
            // above, so the row handling can be the same.
            Map.Entry<String, List<List<String>>> entry = new Map.Entry<String, List<List<String>>>() {
                @Override
                public String getKey()
                {
                    return csvName;
                }

                @Override
                public List<List<String>> getValue()
                {
                    // Looked up on each call; for a season with no loaded table this is null.
                    return dataMap.get(csvName);
                }

                @Override
                public List<List<String>> setValue(List<List<String>> value)
                {
                    return null;
                }
            } ;

            System.out.println("entry key = " + entry.getKey());

            // Runs outside the per-row try, so a season with no table throws NullPointerException
            // here, and that exception leaves getStats instead of yielding an empty list.
            int nameHeaderIndex = getHeaderIndex(entry.getKey(), "long_name");
            List<List<String>> data = entry.getValue();

            // The row handling from here on mirrors the all-seasons branch column for column; any
            // mapping change must be made in both places to keep results consistent.
            for(int i = 1 ; i < data.size() ; i++)
            {
                SoccerInteractionManager.Stats stat = new SoccerInteractionManager.Stats() ;
                List<String> row = data.get(i);
                try
                {
                    String name = row.get(nameHeaderIndex);
                    String shortName = row.get(getHeaderIndex(entry.getKey(), "short_name")) ;
                    if (name.toLowerCase().contains(playerName.toLowerCase()) || shortName.toLowerCase().contains(playerName.toLowerCase()))
                    {
                        String position = row.get(getHeaderIndex(entry.getKey(), "club_position"));
                        // Same year rebuild as above: "players_19.csv" gives 2019, taken from the
                        // file name rather than from the search text.
                        stat.year = Integer.parseInt("20"+entry.getKey().substring(entry.getKey().lastIndexOf("_")+1,
                                entry.getKey().lastIndexOf("."))) ;
                        stat.overall = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "overall"))) ;

                        // A "GK" position selects the kicking-based goalkeeper mapping, as in the
                        // first branch.
                        if(position.contains("GK"))
                        {
                            stat.playerName = shortName ;
                            stat.isRightFooted = row.get(getHeaderIndex(entry.getKey(), "preferred_foot")).equals("Right") ;
                            stat.weakFoot = Integer.parseInt(row.get(getHeaderIndex(entry.getKey(), "weak_foot"))) ;
                            // As above, kicking stands in for the goalkeeper's passing, shooting
                            // and set-piece attributes.
                            stat.crossing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.finishing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.header = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.shortPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.volley = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_dribbling"))) ;
                            stat.dribbling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_dribbling"))) ;
                            stat.curve = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.freekick = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.longPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking")));
                            stat.ballControl = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_ball_control"))) ;
                            stat.acceleration = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_acceleration"))) ;
                            stat.sprintSpeed = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_sprint_speed"))) ;
                            stat.agility = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_agility"))) ;
                            stat.reaction = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_reactions"))) ;
                            stat.balance = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_balance"))) ;
                            stat.shotPower = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_shot_power"))) ;
                            stat.jumping = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_jumping"))) ;
                            stat.stamina = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_stamina"))) ;
                            stat.strength = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_strength"))) ;
                            stat.longShots = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.aggression = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_aggression"))) ;
                            stat.interceptions = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_interceptions"))) ;
                            stat.vision = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            stat.penalty = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_kicking"))) ;
                            // Composure falls back to 80.0 when its column or value is missing or
                            // unparseable.
                            try
                            {
                                stat.composure = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_composure")));
                            }catch(Exception e)
                            {
                                stat.composure = 80.0F;
                            }
                            stat.marking = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_marking_awareness"))) ;
                            stat.standingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_standing_tackle"))) ;
                            stat.slidingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_sliding_tackle"))) ;
                            stat.diving = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_diving"))) ;
                            stat.handling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_handling"))) ;
                            stat.reflexes = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_reflexes"))) ;
                        }
                        else
                        {
                            // Outfield mapping, reading each attribute from its own column.
                            stat.playerName = shortName ;
                            stat.isRightFooted = row.get(getHeaderIndex(entry.getKey(), "preferred_foot")).equals("Right") ;
                            stat.weakFoot = Integer.parseInt(row.get(getHeaderIndex(entry.getKey(), "weak_foot"))) ;
                            stat.crossing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_crossing"))) ;
                            stat.finishing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_finishing"))) ;
                            stat.header = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_heading_accuracy"))) ;
                            stat.shortPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_short_passing"))) ;
                            stat.volley = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "attacking_volleys"))) ;
                            stat.dribbling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_dribbling"))) ;
                            stat.curve = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_curve"))) ;
                            stat.freekick = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_fk_accuracy"))) ;
                            stat.longPassing = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_long_passing"))) ;
                            stat.ballControl = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "skill_ball_control"))) ;
                            stat.acceleration = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_acceleration"))) ;
                            stat.sprintSpeed = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_sprint_speed"))) ;
                            stat.agility = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_agility"))) ;
                            stat.reaction = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_reactions"))) ;
                            stat.balance = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "movement_balance"))) ;
                            stat.shotPower = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_shot_power"))) ;
                            stat.jumping = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_jumping"))) ;
                            stat.stamina = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_stamina"))) ;
                            stat.strength = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_strength"))) ;
                            stat.longShots = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "power_long_shots"))) ;
                            stat.aggression = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_aggression"))) ;
                            stat.interceptions = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_interceptions"))) ;
                            stat.vision = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_vision"))) ;
                            stat.penalty = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_penalties"))) ;
                            // The same composure fallback applies to outfield rows.
                            try
                            {
                                stat.composure = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "mentality_composure")));
                            }catch(Exception e)
                            {
                                stat.composure = 80.0F;
                            }
                            stat.marking = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_marking_awareness"))) ;
                            stat.standingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_standing_tackle"))) ;
                            stat.slidingtackle = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "defending_sliding_tackle"))) ;
                            stat.diving = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_diving"))) ;
                            stat.handling = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_handling"))) ;
                            stat.reflexes = Float.parseFloat(row.get(getHeaderIndex(entry.getKey(), "goalkeeping_reflexes"))) ;
                        }
                        // Added only when every field parsed without throwing.
                        candidates.add(stat) ;
                    }
                }
                catch(Exception e)
                {
                    // A failing row is printed and skipped, and the remaining rows are still
                    // searched.
                    e.printStackTrace();
                }
            }
        }

        // Rows appear in file order within each season; across seasons the order follows the map's
        // iteration order.
        return candidates ;
    }
}
