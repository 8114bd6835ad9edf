/*
 * Checks WeanQueueBuilder against small hand-built rows. The constructor takes the card header
 * from the first result row and the first setup row. parseResults keeps a mouse only when its
 * owner matches a workgroup, and it drops life statuses "D" and "a" unless showExitedMice is
 * exactly "true". Consecutive rows sharing an ID merge into one entry whose gene columns collect
 * distinct values. The helpers build TreeMap rows and a parsed builder, and filledQueues pairs
 * each column key with its queue so a test can check every queue at once.
 */
package jcms.cagecard.cardhelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Test;

public class WeanQueueBuilderTest
{
	private static final SortedMap[] NO_ROWS = new SortedMap[0];

	/**
	 * Reads the arguments as alternating key/value pairs. An odd count throws
	 * ArrayIndexOutOfBoundsException at the missing value, and a non-String key throws
	 * ClassCastException.
	 */
	private static SortedMap<String, Object> row(Object... keysAndValues)
	{
		SortedMap<String, Object> row = new TreeMap<String, Object>();
		for(int i = 0; i < keysAndValues.length; i += 2)
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return row;
	}

	/**
	 * Sets only the three columns the filter reads, so every other column of the row is absent.
	 */
	private static SortedMap<String, Object> mouse(String id, String lifeStatus, String owner)
	{
		return row("ID", id, "lifeStatus", lifeStatus, "owner", owner);
	}

	private static ArrayList<String> workgroups(String... names)
	{
		return new ArrayList<String>(Arrays.asList(names));
	}

	private static WeanQueueBuilder parse(ArrayList<String> wgList, SortedMap... results)
	{
		WeanQueueBuilder builder = new WeanQueueBuilder(results, NO_ROWS, wgList);
		builder.parseResults();
		return builder;
	}

	/** Every queue parseResults fills, by the row key it reads. */
	private static Map<String, LinkedList<String>> filledQueues(WeanQueueBuilder b)
	{
		// Insertion order keeps the keys in a stable sequence, and the keys double as column
		// names, so a test can fill a row with one value per queue. The exitDate, COD and
		// coatColor queues are left out because one test expects them to stay empty.
		Map<String, LinkedList<String>> q = new LinkedHashMap<String, LinkedList<String>>();
		q.put("ID", b.getIDQueue()); q.put("litterID", b.getLitterIDQueue()); q.put("numFemale", b.getNumFemaleQueue());
		q.put("numMale", b.getNumMaleQueue()); q.put("birthDate", b.getBirthDateQueue()); q.put("weanDate", b.getWeanDateQueue());
		q.put("tagDate", b.getTagDateQueue()); q.put("totalBorn", b.getTotalBornQueue()); q.put("gene", b.getGenotypeQueue());
		q.put("generation", b.getGenerationQueue()); q.put("strainName", b.getStrainNameQueue());
		q.put("breedingStatus", b.getBreedingStatusQueue()); q.put("lifeStatus", b.getLifeStatusQueue()); q.put("sex", b.getSexQueue());
		q.put("origin", b.getOriginQueue()); q.put("jrNum", b.getJrNumQueue()); q.put("diet", b.getDietQueue());
		q.put("matingID", b.getMatingIDQueue()); q.put("owner", b.getOwnerQueue()); q.put("codNotes", b.getCODNotesQueue());
		q.put("protocol", b.getProtocolQueue()); q.put("litterBirthDate", b.getLitterBirthDateQueue()); q.put("status", b.getStatusQueue());
		q.put("dam1Gene", b.getDam1GenotypeQueue()); q.put("dam2Gene", b.getDam2GenotypeQueue()); q.put("sireGene", b.getSireGenotypeQueue());
		q.put("sireID", b.getSireIDQueue()); q.put("dam1ID", b.getDam1IDQueue()); q.put("dam2ID", b.getDam2IDQueue());
		q.put("sireStrain", b.getSireStrainQueue()); q.put("dam1Strain", b.getDam1StrainQueue()); q.put("dam2Strain", b.getDam2StrainQueue());
		q.put("newTag", b.getNewTagQueue()); q.put("comment", b.getCommentQueue());
		return q;
	}

	@Test
	public void cardHeaderComesFromFirstResultRowAndFirstSetupRow()
	{
		SortedMap first = row("containerName", "Wean-7", "containerID", 7, "showExitedMice", "true", "ActivationDate", "2026-12-01",
			"roomName", "B12", "containerComment", "weaned", "containerStatus", "active");
		SortedMap second = row("containerName", "Other", "containerID", 8, "showExitedMice", "false");
		SortedMap[] setup = { row("PIName", "Dr. Smith", "PIPhone", "555-0100"), row("PIName", "Dr. Jones", "PIPhone", "555-0199") };

		WeanQueueBuilder card = new WeanQueueBuilder(new SortedMap[] { first, second }, setup, workgroups());

		assertEquals("Wean-7", card.getContainerName());
		// containerID was stored as the Integer 7 but is expected back as the String "7".
		assertEquals("7", card.getContainerID());
		assertEquals("true", card.getMTSValue());
		assertEquals("2026-12-01", card.getActivationDate());
		assertEquals("B12", card.getRoom());
		assertEquals("weaned", card.getcontainerComment());
		assertEquals("active", card.getContainerStatus());
		assertEquals("Dr. Smith", card.getPIName());
		assertEquals("555-0100", card.getPIPhone());
	}

	@Test
	public void noResultRowsGiveEmptyContainer()
	{
		WeanQueueBuilder bare = new WeanQueueBuilder(NO_ROWS, NO_ROWS, workgroups());
		// With no rows, the name and ID fall back to "" and showExitedMice to "false". PIPhone
		// stays null while PIName is "". A setup row alone still supplies both PI fields.
		assertEquals("", bare.getContainerName());
		assertEquals("", bare.getContainerID());
		assertEquals("false", bare.getMTSValue());
		assertNull(bare.getPIPhone());
		assertEquals("", bare.getPIName());

		WeanQueueBuilder withSetup = new WeanQueueBuilder(NO_ROWS, new SortedMap[] { row("PIName", "Dr. Smith", "PIPhone", "555-0100") }, workgroups());
		assertEquals("Dr. Smith", withSetup.getPIName());
		assertEquals("555-0100", withSetup.getPIPhone());
	}

	@Test
	public void eachNewMouseGivesEveryFilledQueueOneAlignedEntry()
	{
		// Each value is "key-1", for example "litterID-1". lifeStatus and owner are then
		// overwritten so the row passes the filter, which is why their first entries are not
		// compared.
		SortedMap full = row();
		for(String key : filledQueues(new WeanQueueBuilder(NO_ROWS, NO_ROWS, workgroups())).keySet())
			full.put(key, key + "-1");
		full.put("lifeStatus", "A");
		full.put("owner", "LabA");
		SortedMap sparse = mouse("M2", "A", "LabA");
		// A null sex and an absent litterID should both become "", which keeps the second mouse's
		// entries aligned with the first.
		sparse.put("sex", null);

		WeanQueueBuilder card = parse(workgroups("LabA"), full, sparse);

		for(Map.Entry<String, LinkedList<String>> queue : filledQueues(card).entrySet())
		{
			String key = queue.getKey();
			assertEquals(key, 2, queue.getValue().size());
			if(!key.equals("lifeStatus") && !key.equals("owner"))
				assertEquals(key, key + "-1", queue.getValue().get(0));
		}
		assertEquals(Arrays.asList("ID-1", "M2"), card.getIDQueue());
		assertEquals("", card.getSexQueue().get(1));
		assertEquals("", card.getLitterIDQueue().get(1));
		assertEquals(0, card.getExitDateQueue().size());
		assertEquals(0, card.getCODQueue().size());
		assertEquals(0, card.getCoatColorQueue().size());
	}

	@Test
	public void exitedMiceAreQueuedOnlyWhenShowExitedMiceIsExactlyTrue()
	{
		// showExitedMice is read from the first row only, and it starts out absent. "TRUE" still
		// drops M2 and M3, and only the exact "true" lets all three through. The row maps are
		// reused between parses, so each mutation carries over.
		SortedMap[] mice = { mouse("M1", "A", "LabA"), mouse("M2", "D", "LabA"), mouse("M3", "a", "LabA") };
		assertEquals(Arrays.asList("M1"), parse(workgroups("LabA"), mice).getIDQueue());

		mice[0].put("showExitedMice", "TRUE");
		assertEquals(Arrays.asList("M1"), parse(workgroups("LabA"), mice).getIDQueue());

		mice[0].put("showExitedMice", "true");
		assertEquals(Arrays.asList("M1", "M2", "M3"), parse(workgroups("LabA"), mice).getIDQueue());
	}

	@Test
	public void ownerMustMatchAWorkgroupIgnoringCase()
	{
		// "laba" matches "LABA" ignoring case. LabB, a null owner and a missing owner are all
		// dropped, and an empty workgroup list drops every mouse.
		SortedMap[] mice = { mouse("M1", "A", "laba"), mouse("M2", "A", "LabB"), mouse("M3", "A", null), row("ID", "M4", "lifeStatus", "A") };
		assertEquals(Arrays.asList("M1"), parse(workgroups("LabC", "LABA"), mice).getIDQueue());
		assertEquals(0, parse(workgroups(), mice).getIDQueue().size());
	}

	@Test
	public void followingRowsOfOneMouseAppendOnlyNewGenes()
	{
		// The three M1 rows should become one entry. Genes join with ", " in arrival order, the
		// repeated "Flox" is not added again, and the empty sireGene and null dam1Gene add
		// nothing. M2 has no parent genes, so its parent queues hold "".
		SortedMap first = mouse("M1", "A", "LabA");
		first.putAll(row("gene", "Cre", "sireGene", "S1", "dam1Gene", "D1", "dam2Gene", "E1"));
		SortedMap second = mouse("M1", "A", "LabA");
		second.putAll(row("gene", "Flox", "sireGene", "S2", "dam1Gene", "D2", "dam2Gene", "E2"));
		SortedMap repeated = mouse("M1", "A", "LabA");
		repeated.putAll(row("gene", "Flox", "sireGene", "", "dam1Gene", null));
		SortedMap other = mouse("M2", "A", "LabA");
		other.put("gene", "Cre");

		WeanQueueBuilder card = parse(workgroups("LabA"), first, second, repeated, other);

		assertEquals(Arrays.asList("Cre, Flox", "Cre"), card.getGenotypeQueue());
		assertEquals(Arrays.asList("S1, S2", ""), card.getSireGenotypeQueue());
		assertEquals(Arrays.asList("D1, D2", ""), card.getDam1GenotypeQueue());
		assertEquals(Arrays.asList("E1, E2", ""), card.getDam2GenotypeQueue());
		// Calling parseResults a second time should rebuild the queues rather than append to them,
		// leaving two entries in each.
		card.parseResults();
		assertEquals(Arrays.asList("M1", "M2"), card.getIDQueue());
		for(LinkedList<String> queue : filledQueues(card).values())
			assertEquals(2, queue.size());
	}
}
