/*
 * Turns database result rows, each a SortedMap of one mouse's fields, into parallel lists of
 * strings, one list per attribute, for a wean cage card. The constructor reads container values
 * from the first result row and PI values from the first setup row. parseResults then walks every
 * row, keeps those that pass the life-status and workgroup filters, and appends one entry to every
 * filled list for each new ID. A row whose ID was already taken only merges its genes into the
 * last entry of the four genotype lists. This keeps index i of each list pointing at the same
 * mouse, and callers read the lists through the getters once parseResults has run.
 */
package jcms.cagecard.cardhelpers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.SortedMap;

public class WeanQueueBuilder { 
	
	/**
	 * IDs of accepted mice in row order; parseResults uses it to spot repeated IDs, and index i
	 * here lines up with index i of every list parseResults fills.
	 */
	private LinkedList<String> IDQueue = new LinkedList<String>();
	private LinkedList<String> birthDateQueue = new LinkedList<String>();
	private LinkedList<String> genotypeQueue = new LinkedList<String>();
	private LinkedList<String> generationQueue = new LinkedList<String>();
	private LinkedList<String> strainNameQueue = new LinkedList<String>();
	private LinkedList<String> sexQueue = new LinkedList<String>();
	private LinkedList<String> lifeStatusQueue = new LinkedList<String>();
	private LinkedList<String> breedingStatusQueue = new LinkedList<String>();
	private LinkedList<String> originQueue = new LinkedList<String>();
	private LinkedList<String> litterIDQueue = new LinkedList<String>();
	private LinkedList<String> jrNumQueue = new LinkedList<String>();
	private LinkedList<String> dietQueue = new LinkedList<String>();
	private LinkedList<String> exitDateQueue = new LinkedList<String>();
	private LinkedList<String> CODQueue = new LinkedList<String>();
	private LinkedList<String> coatColorQueue = new LinkedList<String>();
	private LinkedList<String> CODNotesQueue = new LinkedList<String>();
	private LinkedList<String> ownerQueue = new LinkedList<String>();
	private LinkedList<String> weanDateQueue = new LinkedList<String>();
	private LinkedList<String> numFemaleQueue = new LinkedList<String>();
	private LinkedList<String> numMaleQueue = new LinkedList<String>();
	private LinkedList<String> tagDateQueue = new LinkedList<String>();
	private LinkedList<String> commentQueue = new LinkedList<String>();
	private LinkedList<String> totalBornQueue = new LinkedList<String>();
	private LinkedList<String> litterBirthDateQueue = new LinkedList<String>();
	private LinkedList<String> statusQueue = new LinkedList<String>();
	private LinkedList<String> dam1GenotypeQueue = new LinkedList<String>();
	private LinkedList<String> dam2GenotypeQueue = new LinkedList<String>();
	private LinkedList<String> sireGenotypeQueue = new LinkedList<String>();
	private LinkedList<String> protocolQueue = new LinkedList<String>();
	private LinkedList<String> matingIDQueue = new LinkedList<String>();
	private LinkedList<String> sireIDQueue = new LinkedList<String>();
	private LinkedList<String> dam1IDQueue = new LinkedList<String>();
	private LinkedList<String> dam2IDQueue = new LinkedList<String>();
	private LinkedList<String> sireStrainQueue = new LinkedList<String>();
	private LinkedList<String> dam1StrainQueue = new LinkedList<String>();
	private LinkedList<String> dam2StrainQueue = new LinkedList<String>();
	private LinkedList<String> newTagQueue = new LinkedList<String>();
	
	/**
	 * Taken from the first result row, or "" when there are no rows.
	 */
	private String containerID;
	private String containerName;
	/**
	 * Unlike PIName, this has no default, so it stays null when the setup results are empty.
	 */
	private String PIPhone;
	private String PIName = "";
	/**
	 * Compared with "true" in printExitedMice. It is "false" when there are no result rows, or
	 * otherwise copied from the first row's showExitedMice value.
	 */
	private String MTSValue = "";
	private String activationDate = "";
	private String room = "";
	private String containerComment = "";
	private String containerStatus = ""; 
	/**
	 * Raw rows from the container query. The same mouse ID may appear in several rows, each
	 * carrying a different gene.
	 */
	private SortedMap [] results;
	/**
	 * Workgroup names; a row is kept only if its owner matches one of them, ignoring case.
	 */
	private ArrayList<String> wgList;
	
	/**
	 * Only row 0 of each array is read, so container fields assume that every row shares the same
	 * container. With no result rows, activationDate, room, containerComment and containerStatus
	 * keep their "" defaults.
	 */
	public WeanQueueBuilder(SortedMap [] theResults, SortedMap [] theDbSetupResults, ArrayList<String> theWgList)
	{
		results = theResults;
		wgList = theWgList;
		if(results.length == 0)
		{
			containerID = "";
			containerName = "";
			MTSValue = "false";
			if(theDbSetupResults.length > 0){
				PIPhone = myGet(theDbSetupResults[0], "PIPhone");
				PIName = myGet(theDbSetupResults[0], "PIName");
			}
		}
		else
		{
			containerName = myGet(results[0], "containerName");
			containerID = myGet(results[0], "containerID");
			MTSValue = myGet(results[0], "showExitedMice");
			activationDate = myGet(results[0], "ActivationDate");
			room = myGet(results[0], "roomName");
			containerComment = myGet(results[0], "containerComment");
			containerStatus = myGet(results[0], "containerStatus");
			if(theDbSetupResults.length > 0){
				PIPhone = myGet(theDbSetupResults[0], "PIPhone");
				PIName = myGet(theDbSetupResults[0], "PIName");
			}	
		}
	}
	
	/**
	 * Returns true when newGenotype is not yet a substring of currentGenotype, which means it
	 * should be appended. The test is a plain substring check: "Lep" counts as present in "Lepr".
	 * An empty newGenotype is always contained, so it returns false.
	 */
	public boolean genotypeContains(String newGenotype, String currentGenotype){
		if(currentGenotype.contains(newGenotype))
			return false;
		else 
			return true;
	}
	
	/**
	 * Appends to the existing lists rather than clearing them first, so the result depends on what
	 * earlier calls left behind.
	 */
	public void parseResults(){
		for(SortedMap mouse: this.getResults()) //parse mice
		{
			// Both filters must pass: the row must be shown under the exited-mice setting, and its
			// owner must be in wgList.
			if(printExitedMice(mouse) && myContains(wgList,myGet(mouse, "owner"))) 	
			{	
				// This is a linear search over all IDs taken so far, once per row.
				if(this.getIDQueue().contains(mouse.get("ID").toString()))
				{
					// pollLast and add together replace the last entry in place. For example, a
					// last entry of "Apoe" with row gene "Lepr" becomes "Apoe, Lepr", and a later
					// row with "Apoe" leaves it unchanged. A missing gene reads as "" and so is
					// never appended.
					if(genotypeContains(myGet(mouse, "gene"), this.getGenotypeQueue().peekLast()))
						this.getGenotypeQueue().add(this.getGenotypeQueue().pollLast() + ", " + mouse.get("gene"));
					if(genotypeContains(myGet(mouse, "sireGene"), this.getSireGenotypeQueue().peekLast()))
						this.getSireGenotypeQueue().add(this.getSireGenotypeQueue().pollLast() + ", " + mouse.get("sireGene"));
					if(genotypeContains(myGet(mouse, "dam1Gene"), this.getDam1GenotypeQueue().peekLast()))
						this.getDam1GenotypeQueue().add(this.getDam1GenotypeQueue().pollLast() + ", " + mouse.get("dam1Gene"));
					if(genotypeContains(myGet(mouse, "dam2Gene"), this.getDam2GenotypeQueue().peekLast()))
						this.getDam2GenotypeQueue().add(this.getDam2GenotypeQueue().pollLast() + ", " + mouse.get("dam2Gene"));
				}
				
				else
				{
					// Every list here gets exactly one entry per new ID, and add stores null as
					// "", so all these lists grow to the same length. Adding a field means adding
					// a line here too, or that list falls out of step.
					add(this.getIDQueue(), mouse.get("ID"));
					add(this.getLitterIDQueue(), mouse.get("litterID"));
					add(this.getNumFemaleQueue(), mouse.get("numFemale"));
					add(this.getNumMaleQueue(), mouse.get("numMale"));
					add(this.getBirthDateQueue(), mouse.get("birthDate"));
					add(this.getWeanDateQueue(), mouse.get("weanDate"));
					add(this.getTagDateQueue(), mouse.get("tagDate"));
					add(this.getTotalBornQueue(), mouse.get("totalBorn"));
					add(this.getGenotypeQueue(), mouse.get("gene"));
					add(this.getGenerationQueue(), mouse.get("generation"));
					add(this.getStrainNameQueue(), mouse.get("strainName"));
					add(this.getBreedingStatusQueue(), mouse.get("breedingStatus"));
					add(this.getLifeStatusQueue(), mouse.get("lifeStatus"));
					add(this.getSexQueue(), mouse.get("sex"));
					add(this.getOriginQueue(), mouse.get("origin") );
					add(this.getJrNumQueue(), mouse.get("jrNum"));
					add(this.getDietQueue(), mouse.get("diet"));
					add(this.getMatingIDQueue(), mouse.get("matingID"));
					add(this.getOwnerQueue(), mouse.get("owner"));
					add(this.getCODNotesQueue(), mouse.get("codNotes"));
					add(this.getProtocolQueue(), mouse.get("protocol"));
					add(this.getLitterBirthDateQueue(), mouse.get("litterBirthDate"));
					add(this.getStatusQueue(), mouse.get("status"));
					add(this.getDam1GenotypeQueue(), mouse.get("dam1Gene"));
					add(this.getDam2GenotypeQueue(), mouse.get("dam2Gene"));
					add(this.getSireGenotypeQueue(), mouse.get("sireGene"));
					add(this.getSireIDQueue(), mouse.get("sireID"));
					add(this.getDam1IDQueue(), mouse.get("dam1ID"));
					add(this.getDam2IDQueue(), mouse.get("dam2ID"));
					add(this.getSireStrainQueue(), mouse.get("sireStrain"));
					add(this.getDam1StrainQueue(), mouse.get("dam1Strain"));
					add(this.getDam2StrainQueue(), mouse.get("dam2Strain"));
					add(this.getNewTagQueue(), mouse.get("newTag"));
					add(this.getCommentQueue(), mouse.get("comment"));
				}
			}
		}
	}
	
	/**
	 * When exited mice are shown, every row passes whatever its life status. Otherwise only
	 * lifeStatus "A" passes, and a missing lifeStatus reads as "" and is dropped.
	 */
	public boolean printExitedMice (SortedMap mouse) 
	{
		if(MTSValue.equals("true"))
		{
			return true;
		}
		if(myGet(mouse, "lifeStatus").equals("A")) 
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Scans the whole list even after a match. An empty list returns false, so no rows are
	 * accepted at all. The owner comes from myGet, so it is "" rather than null when it is absent.
	 */
	public boolean myContains(ArrayList<String> wgs, String workGroup){
		
		boolean flag = false;
		for(String theWorkgroup: wgs){
			if(theWorkgroup.equalsIgnoreCase(workGroup)){
				flag = true;
			}
		}
		return flag;		
	}
	
	/**
	 * Storing "" for null keeps one entry per mouse in every list, which holds the index
	 * alignment.
	 */
	public void add(Queue theQueue, Object obj)
	{
		if(obj != null)
			theQueue.add(obj.toString());
		else
			theQueue.add("");
	}
	
	/**
	 * A missing key and a null value both give "", so callers can call equals and contains on the
	 * result without a null check.
	 */
	public String myGet(SortedMap result, String key)
	{
		if(result.get(key) != null)
			return result.get(key).toString();
		else
			return "";
	}

	
	/**
	 * Returns the live list, not a copy, so changes made by a caller are seen by parseResults and
	 * by every other reader.
	 */
	public LinkedList<String> getIDQueue() {
		return IDQueue;
	}

	
	/**
	 * Replacing one list on its own can break the index alignment with the others unless the new
	 * list has the same length and order.
	 */
	public void setIDQueue(LinkedList<String> iDQueue) {
		IDQueue = iDQueue;
	}

	
	public LinkedList<String> getBirthDateQueue() {
		return birthDateQueue;
	}

	
	public void setBirthDateQueue(LinkedList<String> birthDateQueue) {
		this.birthDateQueue = birthDateQueue;
	}

	
	/**
	 * Entries can hold several genes joined by ", " when one ID spans several rows.
	 */
	public LinkedList<String> getGenotypeQueue() {
		return genotypeQueue;
	}

	
	public void setGenotypeQueue(LinkedList<String> genotypeQueue) {
		this.genotypeQueue = genotypeQueue;
	}

	
	public LinkedList<String> getGenerationQueue() {
		return generationQueue;
	}

	
	public void setGenerationQueue(LinkedList<String> generationQueue) {
		this.generationQueue = generationQueue;
	}

	
	public LinkedList<String> getStrainNameQueue() {
		return strainNameQueue;
	}

	
	public void setStrainNameQueue(LinkedList<String> strainNameQueue) {
		this.strainNameQueue = strainNameQueue;
	}

	
	public LinkedList<String> getSexQueue() {
		return sexQueue;
	}

	
	public void setSexQueue(LinkedList<String> sexQueue) {
		this.sexQueue = sexQueue;
	}

	
	public LinkedList<String> getLifeStatusQueue() {
		return lifeStatusQueue;
	}

	
	public void setLifeStatusQueue(LinkedList<String> lifeStatusQueue) {
		this.lifeStatusQueue = lifeStatusQueue;
	}

	
	public LinkedList<String> getBreedingStatusQueue() {
		return breedingStatusQueue;
	}

	
	public void setBreedingStatusQueue(LinkedList<String> breedingStatusQueue) {
		this.breedingStatusQueue = breedingStatusQueue;
	}

	
	public LinkedList<String> getOriginQueue() {
		return originQueue;
	}

	
	public void setOriginQueue(LinkedList<String> originQueue) {
		this.originQueue = originQueue;
	}

	
	public LinkedList<String> getLitterIDQueue() {
		return litterIDQueue;
	}

	
	public void setLitterIDQueue(LinkedList<String> litterIDQueue) {
		this.litterIDQueue = litterIDQueue;
	}

	
	public LinkedList<String> getJrNumQueue() {
		return jrNumQueue;
	}

	
	public void setJrNumQueue(LinkedList<String> jrNumQueue) {
		this.jrNumQueue = jrNumQueue;
	}

	
	public LinkedList<String> getDietQueue() {
		return dietQueue;
	}

	
	public void setDietQueue(LinkedList<String> dietQueue) {
		this.dietQueue = dietQueue;
	}

	
	/**
	 * parseResults never adds to this list, so its contents come only from the setter.
	 */
	public LinkedList<String> getExitDateQueue() {
		return exitDateQueue;
	}

	
	public void setExitDateQueue(LinkedList<String> exitDateQueue) {
		this.exitDateQueue = exitDateQueue;
	}

	
	/**
	 * Like exitDateQueue, this list is filled only through its setter.
	 */
	public LinkedList<String> getCODQueue() {
		return CODQueue;
	}

	
	public void setCODQueue(LinkedList<String> codQueue) {
		CODQueue = codQueue;
	}

	
	/**
	 * Filled only through its setter; parseResults does not touch it.
	 */
	public LinkedList<String> getCoatColorQueue() {
		return coatColorQueue;
	}

	
	public void setCoatColorQueue(LinkedList<String> coatColorQueue) {
		this.coatColorQueue = coatColorQueue;
	}

	
	public LinkedList<String> getCODNotesQueue() {
		return CODNotesQueue;
	}

	
	public void setCODNotesQueue(LinkedList<String> codNotesQueue) {
		CODNotesQueue = codNotesQueue;
	}

	
	public LinkedList<String> getOwnerQueue() {
		return ownerQueue;
	}

	
	public void setOwnerQueue(LinkedList<String> ownerQueue) {
		this.ownerQueue = ownerQueue;
	}

	
	public LinkedList<String> getWeanDateQueue() {
		return weanDateQueue;
	}

	
	public void setWeanDateQueue(LinkedList<String> weanDateQueue) {
		this.weanDateQueue = weanDateQueue;
	}

	
	/**
	 * Holds the row's numFemale value as a string, or "" when it is absent.
	 */
	public LinkedList<String> getNumFemaleQueue() {
		return numFemaleQueue;
	}

	
	public void setNumFemaleQueue(LinkedList<String> numFemaleQueue) {
		this.numFemaleQueue = numFemaleQueue;
	}

	
	public LinkedList<String> getNumMaleQueue() {
		return numMaleQueue;
	}

	
	public void setNumMaleQueue(LinkedList<String> numMaleQueue) {
		this.numMaleQueue = numMaleQueue;
	}

	
	public LinkedList<String> getTagDateQueue() {
		return tagDateQueue;
	}

	
	public void setTagDateQueue(LinkedList<String> tagDateQueue) {
		this.tagDateQueue = tagDateQueue;
	}

	
	public LinkedList<String> getCommentQueue() {
		return commentQueue;
	}

	
	public void setCommentQueue(LinkedList<String> commentQueue) {
		this.commentQueue = commentQueue;
	}

	
	/**
	 * Holds totalBorn as text; nothing in this class parses it as a number.
	 */
	public LinkedList<String> getTotalBornQueue() {
		return totalBornQueue;
	}

	
	public void setTotalBornQueue(LinkedList<String> totalBornQueue) {
		this.totalBornQueue = totalBornQueue;
	}

	
	public LinkedList<String> getLitterBirthDateQueue() {
		return litterBirthDateQueue;
	}

	
	public void setLitterBirthDateQueue(LinkedList<String> litterBirthDateQueue) {
		this.litterBirthDateQueue = litterBirthDateQueue;
	}

	
	public LinkedList<String> getStatusQueue() {
		return statusQueue;
	}

	
	public void setStatusQueue(LinkedList<String> statusQueue) {
		this.statusQueue = statusQueue;
	}

	
	public String getContainerID() {
		return containerID;
	}

	
	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}

	
	public String getContainerName() {
		return containerName;
	}

	
	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	
	public String getMTSValue() {
		return MTSValue;
	}

	
	/**
	 * Changes the filter used by printExitedMice, so it only affects rows parsed after the call.
	 */
	public void setMTSValue(String mTSValue) {
		MTSValue = mTSValue;
	}

	
	/**
	 * parseResults iterates through this getter, so setResults changes which rows are parsed. The
	 * container fields still reflect the array given to the constructor.
	 */
	public SortedMap[] getResults() {
		return results;
	}

	
	public void setResults(SortedMap[] results) {
		this.results = results;
	}

	
	/**
	 * Unlike most lists, the three parent-genotype lists have no setters; they change only through
	 * parseResults or through the returned list.
	 */
	public LinkedList<String> getDam1GenotypeQueue() {
		return dam1GenotypeQueue;
	}

	
	public LinkedList<String> getDam2GenotypeQueue() {
		return dam2GenotypeQueue;
	}

	
	public LinkedList<String> getSireGenotypeQueue() {
		return sireGenotypeQueue;
	}

	
	/**
	 * May return null when the constructor received no setup rows.
	 */
	public String getPIPhone() {
		return PIPhone;
	}

	
	public void setPIPhone(String pIPhone) {
		PIPhone = pIPhone;
	}

	
	/**
	 * Returns "" rather than null when there were no setup rows.
	 */
	public String getPIName() {
		return PIName;
	}

	
	public void setPIName(String pIName) {
		PIName = pIName;
	}

	
	public String getActivationDate() {
		return activationDate;
	}

	
	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	
	public LinkedList<String> getProtocolQueue() {
		return protocolQueue;
	}

	
	public void setProtocolQueue(LinkedList<String> protocolQueue) {
		this.protocolQueue = protocolQueue;
	}

	
	public String getRoom() {
		return room;
	}

	
	public void setRoom(String room) {
		this.room = room;
	}

	
	/**
	 * The lowercase c in this getter's name differs from the other getters; callers that look up
	 * accessors by name must use it as written.
	 */
	public String getcontainerComment() {
		return containerComment;
	}

	
	public void setcontainerComment(String containerComment) {
		this.containerComment = containerComment;
	}

	
	/**
	 * Taken from the first result row, or "" when there are no rows.
	 */
	public String getContainerStatus() {
		return containerStatus;
	}

	
	public void setContainerStatus(String containerStatus) {
		this.containerStatus = containerStatus;
	}

	
	public LinkedList<String> getMatingIDQueue() {
		return matingIDQueue;
	}

	
	public void setMatingIDQueue(LinkedList<String> matingIDQueue) {
		this.matingIDQueue = matingIDQueue;
	}

	
	/**
	 * Filled per new ID from the row's sireID; it is not merged for repeated IDs the way the
	 * genotype lists are.
	 */
	public LinkedList<String> getSireIDQueue() {
		return sireIDQueue;
	}

	
	public void setSireIDQueue(LinkedList<String> sireIDQueue) {
		this.sireIDQueue = sireIDQueue;
	}

	
	public LinkedList<String> getDam1IDQueue() {
		return dam1IDQueue;
	}

	
	public void setDam1IDQueue(LinkedList<String> dam1IDQueue) {
		this.dam1IDQueue = dam1IDQueue;
	}

	
	public LinkedList<String> getDam2IDQueue() {
		return dam2IDQueue;
	}

	
	public void setDam2IDQueue(LinkedList<String> dam2IDQueue) {
		this.dam2IDQueue = dam2IDQueue;
	}

	
	public LinkedList<String> getSireStrainQueue() {
		return sireStrainQueue;
	}

	
	public void setSireStrainQueue(LinkedList<String> sireStrainQueue) {
		this.sireStrainQueue = sireStrainQueue;
	}

	
	public LinkedList<String> getDam1StrainQueue() {
		return dam1StrainQueue;
	}

	
	public void setDam1StrainQueue(LinkedList<String> dam1StrainQueue) {
		this.dam1StrainQueue = dam1StrainQueue;
	}

	
	public LinkedList<String> getDam2StrainQueue() {
		return dam2StrainQueue;
	}

	
	public void setDam2StrainQueue(LinkedList<String> dam2StrainQueue) {
		this.dam2StrainQueue = dam2StrainQueue;
	}

	
	/**
	 * The last list parseResults fills before comment; it is filled only for a new ID and never
	 * merged.
	 */
	public LinkedList<String> getNewTagQueue() {
		return newTagQueue;
	}

	
	/**
	 * Like the other setters, this should keep the same length as IDQueue so that index i still
	 * means the same mouse.
	 */
	public void setNewTagQueue(LinkedList<String> newTagQueue) {
		this.newTagQueue = newTagQueue;
	}
	
	
}
