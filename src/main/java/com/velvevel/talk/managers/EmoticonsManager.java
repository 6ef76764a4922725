/*
 * Builds lookup tables of emoticon codes from the EmojiUtils tables and from stored server items.
 * Each load method creates fresh LinkedHashMaps from two-column (key, value) tables.
 * mergeEmoticons joins ten of them into allEmoticons, loadPrimary joins the two emoticon-code
 * tables, and a PrefixTrie indexes the emoticon-code keys. loadAsync runs these steps on a
 * background thread, then sets the volatile loaded flag and broadcasts EMOTICONS_LOADED; until
 * then the getters return null or older maps. loadServerEmoticons is not part of loadAsync and has
 * to be called separately.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.velvevel.talk.pojos.mappers.PairMapper;
import com.velvevel.talk.pojos.webservice.ShareContent;
import com.velvevel.talk.utils.EmojiUtils;
import com.velvevel.talk.utils.PrefixTrie;
import com.torlarex.storagelib.AppStorage;

import java.util.LinkedHashMap;
import java.util.List;

public class EmoticonsManager {

    /**
     * Paired maps: each load method fills one from a lowercase table and one from the regular
     * table, for example loadNames fills emoticonsNames and emoticonsCodes.
     */
    private LinkedHashMap<String, String> emoticonsKeys , emoticonsSymbols , emoticonsNames , emoticonsHidden , emoticonsExtra;
    private LinkedHashMap<String, String> emoticonsMore , emoticonsLabels , emoticonsCodes , emoticonsAliases , emoticonsSecondarySymbols;
    private LinkedHashMap<String, String> emoticonsPrimary , emoticonsSecondary;
    private LinkedHashMap<String, String> emoticonsFromServer;
    private LinkedHashMap<String, String> emoticonsCombined;
    private LinkedHashMap<String, String> allEmoticons;

    /**
     * Maps each emoticon code to itself, so a prefix lookup yields full codes; only loadAsync
     * builds it.
     */
    private PrefixTrie<String> emoticonsDictionary;

    /**
     * volatile so that a thread reading true also sees the maps and trie assigned before the flag
     * was set.
     */
    private volatile boolean loaded;

    private void loadDictionary(String[][] emoticons) {
        // Only column 0 of each row is used, as both key and value.
        for (int i = 0; i < emoticons.length; i++) {
            emoticonsDictionary.put(emoticons[i][0] , emoticons[i][0]);
        }
    }

    private void fillMap(String[][] emoticons, LinkedHashMap<String, String> emoticonsMap){
        // Every row needs at least two columns; a repeated key keeps the last row's value but its
        // first insertion position.
        for(int i=0; i < emoticons.length; i++){
            emoticonsMap.put(emoticons[i][0] , emoticons[i][1]);
        }
    }

    /**
     * Getters for the structures
     */
    public LinkedHashMap<String, String> getAllEmoticons() {
        return allEmoticons;
    }

    public LinkedHashMap<String, String> getEmoticonsNames() {
        return emoticonsNames;
    }

    /**
     * Returns the map filled from the lowercase place table in loadAliases, not the
     * emoticonsAliases field.
     */
    public LinkedHashMap<String, String> getEmoticonsAliases() {
        return emoticonsHidden;
    }

    public LinkedHashMap<String, String> getEmoticonsSymbols() {
        return emoticonsSymbols;
    }

    public LinkedHashMap<String, String> getServerEmoticons() {
        return emoticonsFromServer;
    }

    public LinkedHashMap<String, String> getEmoticonsExtra() {
        return emoticonsExtra;
    }

    public PrefixTrie<String> getDictionary() {
        return emoticonsDictionary;
    }

    public LinkedHashMap<String, String> getEmoticonsKeys() {
        return emoticonsKeys;
    }

    public LinkedHashMap<String, String> getCombinedEmoticons() {
        return emoticonsCombined;
    }

    public LinkedHashMap<String, String> getPrimaryEmoticons() {
        return emoticonsPrimary;
    }

    /**
     * Load Methods
     */
    public void mergeEmoticons(){
        // Requires loadKeys, loadNames, loadAliases, loadSymbols and loadExtra to have run first,
        // because putAll of a null map throws. For a key present in several maps the value from
        // the later putAll wins, so a label overrides a key entry, while the position stays where
        // the key first appeared.
        LinkedHashMap<String, String> allEmoticons = new LinkedHashMap<>();
        allEmoticons.putAll(emoticonsKeys);
        allEmoticons.putAll(emoticonsNames);
        allEmoticons.putAll(emoticonsHidden);
        allEmoticons.putAll(emoticonsSymbols);
        allEmoticons.putAll(emoticonsExtra);
        allEmoticons.putAll(emoticonsSecondarySymbols);
        allEmoticons.putAll(emoticonsCodes);
        allEmoticons.putAll(emoticonsMore);
        allEmoticons.putAll(emoticonsAliases);
        allEmoticons.putAll(emoticonsLabels);
        this.allEmoticons = allEmoticons;
    }

    public void loadNames(){
        emoticonsNames = new LinkedHashMap<>();
        fillMap(EmojiUtils.getFoodCodesLower() , emoticonsNames);

        emoticonsCodes = new LinkedHashMap<>();
        fillMap(EmojiUtils.getFoodCodes(), emoticonsCodes);

    }

    public void loadAliases(){
        emoticonsHidden = new LinkedHashMap<>();
        fillMap(EmojiUtils.getPlaceCodesLower() , emoticonsHidden);

        emoticonsMore = new LinkedHashMap<>();
        fillMap(EmojiUtils.getPlaceCodes(), emoticonsMore );
    }

    public void loadSymbols(){
        emoticonsSymbols = new LinkedHashMap<>();
        fillMap(EmojiUtils.getAnimalCodesLower() , emoticonsSymbols);

        emoticonsAliases = new LinkedHashMap<>();
        fillMap(EmojiUtils.getAnimalCodes() , emoticonsAliases);
    }

    public void loadServerEmoticons(){
        emoticonsFromServer = new LinkedHashMap<>();

        // A null result leaves the map empty; a repeated title keeps the last body.
        List<ShareContent> serverEmoticons = PairMapper.fromStoredPairs(AppStorage.getInstance().getItemStore().getAll());

        if(serverEmoticons == null){
            return;
        }

        for(int i = 0; i < serverEmoticons.size(); i++){
            String body = serverEmoticons.get(i).getBody();

            emoticonsFromServer.put(serverEmoticons.get(i).getTitle(), body);
        }
    }

    public void loadExtra(){
        emoticonsExtra = new LinkedHashMap<>();
        fillMap(EmojiUtils.getSymbolCodesLower() , emoticonsExtra);

        emoticonsLabels = new LinkedHashMap<>();
        fillMap(EmojiUtils.getSymbolCodes() , emoticonsLabels);
    }

    public void loadKeys(){

        emoticonsKeys = new LinkedHashMap<>();
        fillMap(EmojiUtils.getEmojiCodesLower(), emoticonsKeys);

        emoticonsSecondarySymbols = new LinkedHashMap<>();
        fillMap(EmojiUtils.getEmojiCodes(), emoticonsSecondarySymbols);

    }

    public void loadPrimary(){
        emoticonsPrimary = new LinkedHashMap<>();
        fillMap(EmojiUtils.getEmoticonCodes() , emoticonsPrimary);

        emoticonsSecondary = new LinkedHashMap<>();
        fillMap(EmojiUtils.getEmoticonCodesUpper() , emoticonsSecondary);

        // Entries from the upper table override equal keys from the regular table.
        emoticonsCombined = new LinkedHashMap<>();
        emoticonsCombined.putAll(emoticonsPrimary);
        emoticonsCombined.putAll(emoticonsSecondary);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Loads the local emoticon maps, the general map and the dictionary on a background thread
     */
    public void loadAsync(final Context context) {

        // Cleared before the thread starts, so isLoaded reports false for the whole rebuild.
        loaded = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
            // Background priority keeps the table building from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            loadNames();
            loadAliases();
            loadSymbols();
            loadExtra();
            loadKeys();
            loadPrimary();

            mergeEmoticons();

            // A new trie is built on each load, so keys from an earlier load are not kept.
            emoticonsDictionary = new PrefixTrie<>();

            loadDictionary(EmojiUtils.getEmoticonCodes());
            loadDictionary(EmojiUtils.getEmoticonCodesUpper());

            // Set only after every map and the trie have been assigned.
            loaded = true;

            // Broadcast after loaded is set, so receivers calling isLoaded see true.
            context.sendBroadcast(new Intent("com.velvevel.talk.android.EMOTICONS_LOADED"));
            }
            }).start();
    }

}
