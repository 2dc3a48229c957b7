/*
 * Turns a raw NMEA byte stream into updates on a shared GnssSolution, which the parsers cast to
 * GnssSatStatusSet to reach its per-constellation satellite maps. parseData gathers text in the
 * inherited buffer, cuts out each sentence running from '$' to the line end, drops any whose XOR
 * checksum fails, and routes the rest by sentence type and talker to one parser each. GGA, RMC and
 * ZDA set time, position, solution status, speed and date; GST and the ACCURACY sentence set Rms;
 * the GSV parsers fill the satellite maps with elevation, azimuth and SNR, and the GSA parsers
 * flag which of those satellites are used and pass on the DOPs. Order matters: a GSA can only flag
 * satellites that a GSV has already put in a map, and sentence 1 of each GSV cycle empties its
 * maps while the five Known fields carry the used flags across. Each parser catches and logs its
 * own exceptions, so a malformed sentence is skipped but keeps whatever it set before the failure.
 */
package Albert.gnss;

import Albert.Constant.BoardType;
import Albert.Constant.Dops;
import Albert.Constant.GTime;
import Albert.Constant.IGpsStream;
import Albert.Constant.NavigationSystem;
import Albert.Constant.Position3d;
import Albert.Constant.Rms;
import Albert.Constant.SatStatus;
import Albert.Constant.SolutionStatus;

import android.util.Log;
import android.util.SparseArray;

/**
 * The partial-sentence buffer, the receiver being updated, the last refresh time and antennaHeight
 * are fields this class uses from GnssProtocol. A sentence split across two parseData calls is
 * completed from that buffer, so the chunks of one stream must reach the same instance in order.
 */
public class NmeaDecoder extends GnssProtocol {
	/**
	 * Log tag for parseData's own messages; each parser logs under a fixed tag of its own, such as
	 * "ParseGGA".
	 */
	public final String tag =  NmeaDecoder.class.getName();
	// What each satellite map held before its GSV cycle began: a satellite still in view keeps the
	// used flag GSA gave it.
	private SparseArray<SatStatus> gpsKnown = new SparseArray<SatStatus>();
	private SparseArray<SatStatus> glonassKnown = new SparseArray<SatStatus>();
	private SparseArray<SatStatus> beidouKnown = new SparseArray<SatStatus>();
	/**
	 * galileoKnown is shared: both the GP and the QZ GSV parsers overwrite it when their cycle
	 * starts, since both fill galileoInput.
	 */
	private SparseArray<SatStatus> galileoKnown = new SparseArray<SatStatus>();
	/**
	 * sbasKnown backs the GA GSV parser, which stores its satellites in sbasInput.
	 */
	private SparseArray<SatStatus> sbasKnown = new SparseArray<SatStatus>();

    public NmeaDecoder(GnssSolution receiver) {
    	super(receiver);
    }

    @Override
    public boolean openStream(IGpsStream stream, BoardType replace) {
    	// Returns false and does not read the given stream or board type.
    	return false;
    }

	@Override
	public BoardType getBoardType() {
		return BoardType.NMEA;
	}
   
	// Parse data in NMEA format
    // -------------------------
	@Override
	public void parseData(byte[] data, int length) {
		// Appends the first length bytes as text, then consumes every complete sentence now in the
		// buffer; an unfinished tail is kept for the next call. An exception thrown here is logged
		// and ends this call.
		try {
			// Look for type sentence = string between $ and next *
			if (length > 0) {
				// Caps the held text: once it exceeds 8192 chars, the oldest 4096 are dropped
				// before appending. This can cut a sentence whose '$' is lost; that remnant is
				// never matched and is deleted along with the next consumed sentence.
				if (buffer.length() > 8192)
				{
					Log.v(tag, "NMEA Buffer full!");
					buffer.delete(0, 4096);
				}
				// Uses the platform default charset; for ASCII input each byte becomes one char,
				// so string indexes line up with isChecksumValid's byte XOR.
				buffer.append(new String(data,0,length));

				int sp = -1;
				int ep = -1;
				// Each pass takes the first '$' in the buffer, so any text before it is discarded
				// together with that sentence by the delete below.
				while ((sp=buffer.indexOf("$")) != -1) {
					// A CRLF after the '$' is used as the end first; a bare LF counts only when no
					// CRLF follows. Either way ep points at the first terminator char, so the
					// sentence excludes it and the text after '*' is just the checksum digits.
					if ((ep=buffer.indexOf("\r\n", sp))<0) {
						ep = buffer.indexOf("\n", sp);
					}

					// ep is -1 when no terminator has arrived yet, which fails ep > sp; the upper
					// bound always holds once a terminator is found.
					if ((ep > sp) && (ep < buffer.length())) {
						String sentence = buffer.substring(sp, ep);
						// A sentence that fails the checksum is not parsed, but it is still
						// deleted with delete(0, ep), so one corrupt line cannot stall the buffer.
						// That delete leaves the terminator at the front, where the next '$'
						// search skips it.
						if (isChecksumValid(sentence)) {
							// Strips the leading '$' and the '*' with its checksum, so every
							// parser sees text like "GPGGA,123519,..." with the sentence id as
							// field 0.
							sentence = sentence.substring(1,sentence.indexOf("*"));

							// Matching looks for substrings anywhere in the sentence, data fields
							// included, and the first hit in this chain wins: GGA before GSV, GSV
							// before GSA, and so on.
							if (sentence.indexOf("GGA") != -1) {
								parseGga(sentence, receiver);
								// After a GGA the satellite set is refreshed only when GetTimeout,
								// measured against the time of the last refresh, returns 3 or
								// more; copyTo then records the current time, so the next refresh
								// waits again.
								if (receiver.getTime().GetTimeout(time) >= 3 ) {
									receiver.getTime().copyTo(time);
									((GnssSatStatusSet)receiver).refresh();
								}
							}
							else
							if (sentence.indexOf("GSV") != -1) {
								// Talkers are tested in the order GP, GL, BD or GB, QZ or GQ, GA;
								// a GSV matching none of them, such as GNGSV, is dropped.
								if (sentence.indexOf("GP") != -1){
									parseGpGsv(sentence, receiver);
								}
								else
								if (sentence.indexOf("GL") != -1) {
									parseGlGsv(sentence, receiver);
								}
								else
								if ((sentence.indexOf("BD")!=-1) ||
									(sentence.indexOf("GB")!=-1)){
									parseBdGsv(sentence, receiver);
								}
								else
								if ((sentence.indexOf("QZ")!=-1) ||
									(sentence.indexOf("GQ")!=-1)){
									parseQzGsv(sentence, receiver);
								}
								else
								if (sentence.indexOf("GA") != -1) {
									parseGaGsv(sentence, receiver);
								}
							}
							else
							if (sentence.indexOf("GSA") != -1) {
								// GSA talkers are tested in the order GP, GN, GL, BD or GB, QZ,
								// GA; only GN reaches parseGnGsa, which sorts PRNs across
								// constellations by their number.
								if (sentence.indexOf("GP") != -1) {
									parseGpGsa(sentence, receiver);
								}
								else
								if (sentence.indexOf("GN") != -1) {
									parseGnGsa(sentence, receiver);
								}
								else
								if (sentence.indexOf("GL") != -1) {
									parseGlGsa(sentence, receiver);
								}
								else
								if ((sentence.indexOf("BD") != -1) || (sentence.indexOf("GB") != -1)) {
									parseBdGsa(sentence, receiver);
								}
								else
								if (sentence.indexOf("QZ") != -1) {
									parseQzGsa(sentence, receiver);
								}
								else
								if (sentence.indexOf("GA") != -1) {
									parseGaGsa(sentence, receiver);
								}
							}
							else
							if (sentence.indexOf("RMC") != -1) {
								// Recommended Minimum Sentence C
								parseRmc(sentence, receiver);
							}
							else
							if (sentence.indexOf("GST") != -1) {
								parseGst(sentence, receiver);
							}
							else
							if (sentence.indexOf("ZDA") != -1) {
								// UTC Time and Date
								parseZda(sentence, receiver);
							}
							else
							if (sentence.indexOf("ACCURACY") != -1) {
								parseAccuracy(sentence, receiver);
							}
						}

						// Remove this bit and move on to next sentence
						buffer.delete(0,ep);
					}
					else {
						// No terminator follows the last '$': keep it in the buffer and wait for
						// the next chunk.
						break;
					}
				}
			}
			else {
				// A zero or negative length is only logged; the buffer is left untouched.
				Log.v(tag, "NMEA DecoderData Len Invalid");
			}
		}
		catch(Exception exc)
		{
			Log.e(tag, exc.getMessage());
		}
	}

    /**
     * Updates time of day, position, solution status and differential age from a GGA sentence.
     * Each setter is applied as soon as its field is parsed, so a bad field later in the sentence
     * leaves the earlier updates in place.
     */
    public void parseGga(String sentence, GnssSolution receiver) {
	  try {
          // split drops trailing empty strings, so the array is shorter when the last fields are
          // blank; the length checks below guard that optional tail.
          String fields[] = sentence.split(",");
  	      //GGA:  $xxGGA,time,lat,lat_hem,lon,lon_hem,fix,sats,hdop,elev,elev_units,geoidal_sep,geoid_units,
		  //             diff_age,diff_station,checksum
          //0      1     2    3     4    5       6    7    8     9    10    11         12    13         14           15
		  int seconds = 0;
		  float altitudeAtGeoid = 0f;
          GnssSatStatusSet grecv = (GnssSatStatusSet) receiver;

          // Fields 0 to 9 must be present; a shorter GGA changes nothing, not even diff age.
          if (fields.length>=10)
          {
				  if (!fields[1].isEmpty())
			      {
					   GTime gtime = grecv.getTime();
					   // hhmmss.ss: "123519.50" gives 12 h, 35 min and 19 s, because the int cast
					   // truncates the fraction.
					   int hours = Integer.parseInt(fields[1].substring(0, 2));
					   int mins  = Integer.parseInt(fields[1].substring(2, 4));
					   seconds = (int) Float.parseFloat(fields[1].substring(4, fields[1].length()));
					   gtime.setHMS(
						 hours,
						 mins,
						 seconds);
					   grecv.setTime(gtime);

					   // clearAll runs for every GGA whose whole second is 0 or 30; at 5 Hz output
					   // that is five times within each of those seconds.
					   if ( seconds % 30 == 0 ){
						   grecv.clearAll();
					   }
				   }

				   double latitude = 0;
				   // ddmm.mmmm with two degree digits: "4807.038" gives 48 + 7.038/60 = 48.1173
				   // degrees.
				   if (!fields[2].isEmpty())
			       {
					   int degrees = Integer.parseInt(fields[2].substring(0, 2));
					   double minutes = Double.parseDouble(fields[2].substring(2, fields[2].length()));
					   latitude = (double) degrees + minutes / 60.0;
				   }

				   // Only 'S' negates; a blank hemisphere leaves the value positive.
				   if (!fields[3].isEmpty()) {
					   if (fields[3].charAt(0) == 'S')
						   latitude *= -1;
				   }

				   double longitude = 0;
				   // dddmm.mmmm with three degree digits: "01131.000" gives 11 + 31/60 = 11.5167
				   // degrees, negated below for 'W'.
				   if (!fields[4].isEmpty())
			       {
					   int degrees = Integer.parseInt(fields[4].substring(0, 3));
					   double minutes = Double.parseDouble(fields[4].substring(3, fields[4].length()));
					   longitude = (double) degrees + minutes / 60.0;
				   }
				   if (!fields[5].isEmpty()) {
					   char longHem = fields[5].charAt(0);
					   if (fields[5].charAt(0) == 'W')
						   longitude *= -1;
				   }

					  if (fields.length > 9)
					  {
						  // Position is stored only when altitude is present; without it, the
						  // latitude and longitude parsed from this sentence are discarded too.
						  if ( !fields[9].isEmpty())
			             {
							   float altitude = Float.parseFloat(fields[9]);
							   // Adds the geoid separation from field 11 when present, e.g. 545.4
							   // + 46.9 = 592.3 m, and the inherited antennaHeight is subtracted
							   // before storing.
							   if (fields.length>11)
							   {
							   if ( !fields[11].isEmpty()){
								  altitudeAtGeoid = Float.parseFloat(fields[11]);
				                  altitude += altitudeAtGeoid;
							   }
						       }
							Position3d posn = grecv.getPosition();
						    posn.setValues(latitude,longitude, altitude-antennaHeight);
                            grecv.setPosition(posn);
		         	   }
				      }

					   // Get fix type
					   if(!fields[6].isEmpty()){
			            // Maps the GGA quality indicator: 0 gives NONE, 1 and 7 SINGLE, 2 DGPS, 3
			            // and 9 SBAS, 4 FIX, 5 FLOAT, and any other value, 6 and 8 included, NONE.
			            // A non-numeric value throws, so diff age is then left as it was.
			            switch ( Integer.parseInt(fields[6])){
                         case 0: grecv.setStatus(SolutionStatus.NONE); break;
                         case 1: grecv.setStatus(SolutionStatus.SINGLE); break;
                         case 2: grecv.setStatus(SolutionStatus.DGPS); break;
                         case 3: grecv.setStatus(SolutionStatus.SBAS); break;
                         case 4: grecv.setStatus(SolutionStatus.FIX); break;
                         case 5: grecv.setStatus(SolutionStatus.FLOAT); break;
                         case 7: grecv.setStatus(SolutionStatus.SINGLE); break;
                         case 9: grecv.setStatus(SolutionStatus.SBAS); break;
					     default: grecv.setStatus(SolutionStatus.NONE); break;
					   }
			       }

		           // Diff age defaults to 0 and is stored on every GGA that gets this far, so a
		           // blank or dropped field 13 resets it to 0; "2.8" is truncated to 2.
		           int diff_age = 0;
      	 		   if (fields.length>=14)
			       {
				         if ( !fields[13].isEmpty() && !fields[13].equals("") ){
                            diff_age = (int) Double.parseDouble(fields[13]);
                         }
			       }
                   grecv.setDiffAge(diff_age);
		  }
       }
       catch (NumberFormatException e) {
           Log.e("ParseGGA", e.getMessage());
       } catch (Exception e) {
           Log.e("ParseGGA", e.getMessage());
       }
    }

	// $GPRMC,225446,A,4916.45,N,12311.12,W,000.5,054.7,191194,020.3,E*68
    public void parseRmc(String sentence, GnssSolution grecv) {
	    // Reads speed, course and date from RMC; its time and position fields are not used. Fields
	    // are indexed without a length check, so a short sentence throws, the exception is caught
	    // below, and fields handled before that point stay applied.
	    float speedKnots=0;
	    int bearing=0;
	    int year, month, day;

	  try {
          String fields[] = sentence.split(",");

		  // Converts knots to metres per second with factor 0.514: 10 kn becomes 5.14 m/s.
		  if ( !fields[7].isEmpty() )
	      {
	    	  // Speed in knots
	    	  speedKnots = Float.parseFloat(fields[7]);
              // Convert knots to m/s
			  grecv.setSpeed( speedKnots * 0.514F );
	      }

		  if ( ! fields[8].isEmpty() )
	      {
	    	    // Course over ground truncated to whole degrees (054.7 gives 54) is what
	    	    // setIndexId receives.
	    	    bearing = (int) Float.parseFloat(fields[8]);
	    	    grecv.setIndexId(bearing);
	      }

		  if (! fields[9].isEmpty() )
	      {
	    	  // ddmmyy with the year placed in 2000 to 2099: "150623" gives day 15, month 6, year
	    	  // 2023.
	    	  year  = Integer.parseInt(fields[9].substring(4, 6)) + 2000;
	  		  month = Integer.parseInt(fields[9].substring(2, 4));
	  		  day   = Integer.parseInt(fields[9].substring(0, 2));
				GTime gtime = grecv.getTime();
	  		  gtime.setYMD(year, month, day);
	  		  grecv.setTime(gtime);
	      }
      }
      catch (NumberFormatException e) {
          Log.e("ParseRMC", e.getMessage());
      } catch (Exception e) {
          Log.e("ParseRMC", e.getMessage());
      }
     }

  // Parse picture: $GPZDA,hhmmss.ss,dd,mm,yyyy,xx,yy*CC
  //                       1          2  3  4    5  6
    public void parseZda(String sentence, GnssSolution grecv) {
  	  // Sets the calendar date from ZDA's day, month and year fields and ignores its time field.
  	  // The date is written only when the year is present; a blank day or month is then passed on
  	  // as 0.
  	  try {
  		   int year = 0, month = 0, day = 0;
           String fields[] = sentence.split(",");
           GTime gtime = grecv.getTime();

  		    if ( !fields[2].isEmpty() )
	        {
	    	   day = Integer.parseInt(fields[2]);
	        }

			if ( !fields[3].isEmpty() )
		    {
		    	month = Integer.parseInt(fields[3]);
		    }

			if ( !fields[4].isEmpty() )
            {
		    	year = Integer.parseInt(fields[4]);
                gtime.setYMD(year, month, day);
                grecv.setTime(gtime);
	    	}
       }
       catch (NumberFormatException e) {
           Log.e("ParseZDA", e.getMessage());
       } catch (Exception e) {
           Log.e("ParseZDA", e.getMessage());
       }
    }

	//   GSA      Satellite status
	//   A        Auto selection of 2D or 3D fix (M = manual) 
	//   3        3D fix - values include: 1 = no fix
	//                                     2 = 2D fix
	//                                     3 = 3D fix
	//   04,05... PRNs of satellites used for fix (space for 12) 
	//   2.5      PDOP (dilution of precision) 
	//   1.3      Horizontal dilution of precision (HDOP) 
	//   2.1      Vertical dilution of precision (VDOP)
    public void parseGnGsa(String sentence, GnssSolution grecv) {
       	  // Marks satellites of any constellation as used from one combined GSA and passes its
       	  // DOPs on. It sets flags without clearing any first; parseGpGsa, parseGlGsa, parseBdGsa
       	  // and parseGaGsa reset their own maps, while none of the GSA parsers resets
       	  // galileoInput.
       	  try {
       		  // parseData has already cut off the '*', so in practice this splits on commas: field
       		  // 0 is the id, 1 the selection mode, 2 the 2D/3D value, and PRNs start at field 3.
       		  String fields[] = sentence.split("[,*]");

           int curSat;
           double pdop=0,hdop=0,vdop=0;

           GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

           int i;
           // Walks the PRN fields until the first value containing a '.', which is taken as PDOP,
           // and leaves i on that field. In "GNGSA,A,3,04,05,,09,12,,,24,,,,,1.8,1.0,1.5" the PRNs
           // fill fields 3 to 14 and i stops at 15.
           for (i=3;i<fields.length;i++)
           {
        	   String curDSat = fields[i].toString();
        	   if (curDSat.contains("."))
        	   {
        		   break;
        	   }

           	  if (!curDSat.isEmpty())
        	  {
        		  curSat = Integer.parseInt(curDSat);
        		  // PRN ranges: 1-32 go to gpsInput; 33-64 are shifted by 87 into galileoInput (33
        		  // becomes 120); 65-96 go to glonassInput; 141 and above to beidouInput; anything
        		  // else, 97-140 or 0, goes to galileoInput unshifted. A PRN not already in its
        		  // map is ignored.
        		  if ((curSat>0) && (curSat<=32)){
				    if ( receiver.gpsInput.indexOfKey(curSat) > -1 )
				       receiver.gpsInput.get(curSat).SetValid(true);
			      }
                  else
                  if ((curSat>=33) && (curSat<=64)){
            	    curSat += 87;
			        if ( receiver.galileoInput.indexOfKey(curSat) > -1 )
				       receiver.galileoInput.get(curSat).SetValid(true);
			      }
                  else
                  if ((curSat>=65) && (curSat<=96)){
			          if ( receiver.glonassInput.indexOfKey(curSat) > -1 )
                        receiver.glonassInput.get(curSat).SetValid(true);
            	  }
				  else
				  if (curSat>=141) {
					  if (receiver.beidouInput.indexOfKey(curSat) > -1)
					  	  receiver.beidouInput.get(curSat).SetValid(true);
				  }
				  else
			  	  {
				      if ( receiver.galileoInput.indexOfKey(curSat) > -1 )
					       receiver.galileoInput.get(curSat).SetValid(true);
          	 	  }
        	  }
           }
           // No DOP values found
           if (i >= fields.length)
               i = -1;

           // i is -1 when the loop ran past the end without finding a '.', meaning no DOPs;
           // otherwise it is at least 3. PDOP, HDOP and VDOP come from i, i+1 and i+2, with a
           // blank one read as 0, so the example stores 1.8, 1.0 and 1.5.
           if (i>0)
           {
			   Dops dop = grecv.getDops();
                   if (!fields[i].isEmpty())
                       pdop = Double.parseDouble(fields[i].toString());

                   if (!fields[i + 1].isEmpty())
                      hdop = Double.parseDouble(fields[i+1].toString());

                   if (!fields[i + 2].isEmpty())
                      vdop = Double.parseDouble(fields[i+2].toString());

                   dop.setDops(0, pdop, hdop, vdop);
           }

       }
       catch (NumberFormatException e) {
           Log.e("ParseGNGSA", e.getMessage());
       } catch (Exception e) {
           Log.e("ParseGNGSA", e.getMessage());
       }
       }

    //   $GPGSA,A,3,04,05,,09,12,,,24,,,,,1.8,1.0,1.5*33 
    //   GSA      Satellite status
    //   A        Auto selection of 2D or 3D fix (M = manual) 
    //   3        3D fix - values include: 1 = no fix
    //                                     2 = 2D fix
    //                                     3 = 3D fix
    //   04,05... PRNs of satellites used for fix (space for 12) 
    //   2.5      PDOP (dilution of precision) 
    //   1.3      Horizontal dilution of precision (HDOP) 
    //   2.1      Vertical dilution of precision (VDOP)
     public void parseGpGsa(String sentence, GnssSolution grecv) {
    	  // Rebuilds the used flags of gpsInput from a GP GSA. Every GPS satellite is cleared
    	  // first, then each listed PRN found in the map is set, so a satellite dropped from the
    	  // solution loses its flag. PRNs are used as keys unchanged.
    	  try {
    		  String fields[] = sentence.split("[,*]");

            int curSat;
            double pdop=0,hdop=0,vdop=0;
            GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

            int i;
            // Clearing has to come before marking; swapping the two loops would erase the flags
            // just set.
            for (int k = 0; k < receiver.gpsInput.size(); k++)
                receiver.gpsInput.valueAt(k).SetValid(false);
            for (i=3;i<fields.length;i++)
            {
         	   String curDSat = fields[i].toString();
         	   if (curDSat.contains("."))
         	   {
         		   break;
         	   }

               if (!curDSat.isEmpty())
         	   {
         		  curSat = Integer.parseInt(curDSat);
				  // A PRN that no GSV has put in gpsInput yet is ignored.
				  if ( receiver.gpsInput.indexOfKey(curSat) > -1 )
            	    receiver.gpsInput.get(curSat).SetValid(true);
         	   }
            }
            // No DOP values found
            if (i >= fields.length)
                i = -1;

            // DOPs are read as in parseGnGsa; a blank field gives 0, so "1.8,,1.5" stores HDOP 0.
            if (i>0)
            {
				Dops dop = grecv.getDops();
                    if (!fields[i].isEmpty())
                        pdop = Double.parseDouble(fields[i].toString());
                    else
                        pdop = 0;

                    if (!fields[i + 1].isEmpty())
                       hdop = Double.parseDouble(fields[i+1].toString());
                    else
                       hdop = 0;

                    if (!fields[i + 2].isEmpty())
                       vdop = Double.parseDouble(fields[i+2].toString());
                    else
                       vdop = 0;

                    dop.setDops(0, pdop, hdop, vdop);
            }
        }
        catch (NumberFormatException e) {
            Log.e("ParseGPGSA", e.getMessage());
        } catch (Exception e) {
            Log.e("ParseGPGSA", e.getMessage());
        }
    }

	//   GSA      Satellite status
	//   A        Auto selection of 2D or 3D fix (M = manual) 
	//   3        3D fix - values include: 1 = no fix
	//                                     2 = 2D fix
	//                                     3 = 3D fix
	//   04,05... PRNs of satellites used for fix (space for 12) 
	//   2.5      PDOP (dilution of precision) 
	//   1.3      Horizontal dilution of precision (HDOP) 
	//   2.1      Vertical dilution of precision (VDOP)
    public void parseQzGsa(String sentence, GnssSolution grecv) {
          	  // Flags used satellites in galileoInput from a QZ GSA without clearing earlier
          	  // flags. PRNs 33-64 are shifted by 87 to match the keys that parseGpGsv and
          	  // parseQzGsv use for that range (40 becomes 127); other PRNs are looked up as given.
          	  // DOPs are passed on as in parseGpGsa.
          	  try {
          		  String fields[] = sentence.split("[,*]");

                int curSat;
                double pdop=0,hdop=0,vdop=0;
                GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

                int i;
                for (i=3;i<fields.length;i++)
                {
                   String curDSat = fields[i].toString();
                   if (curDSat.contains("."))
                   {
                   break;
                   }

                   if (!curDSat.isEmpty())
                   {
                   curSat = Integer.parseInt(curDSat);
                   if ((curSat>=33) && (curSat<=64)){
              	     curSat += 87;
              	   }

		           if ( receiver.galileoInput.indexOfKey(curSat) > -1 )
           	         receiver.galileoInput.get(curSat).SetValid(true);
                   }
                }
                // No DOP values found
                if (i >= fields.length)
                    i = -1;

                if (i>0)
                {
				Dops dop = grecv.getDops();
                    if (!fields[i].isEmpty())
                        pdop = Double.parseDouble(fields[i].toString());
                    else
                        pdop = 0;

                    if (!fields[i + 1].isEmpty())
                       hdop = Double.parseDouble(fields[i+1].toString());
                    else
                       hdop = 0;

                    if (!fields[i + 2].isEmpty())
                       vdop = Double.parseDouble(fields[i+2].toString());
                    else
                       vdop = 0;

                    dop.setDops(0, pdop, hdop, vdop);
                }
            }
             catch (NumberFormatException e) {
                Log.e("ParseQZGSA", e.getMessage());
            } catch (Exception e) {
                Log.e("ParseQZGSA", e.getMessage());
            }
    }

	//   GSA      Satellite status
	//   A        Auto selection of 2D or 3D fix (M = manual) 
	//   3        3D fix - values include: 1 = no fix
	//                                     2 = 2D fix
	//                                     3 = 3D fix
	//   04,05... PRNs of satellites used for fix (space for 12) 
    public void parseGaGsa(String sentence, GnssSolution grecv) {
          	  // Rebuilds the used flags in sbasInput, the map parseGaGsv fills, from a GA GSA: all
          	  // flags are cleared, then each listed PRN present in the map is set. No DOPs are
          	  // read from this sentence, so getDops is not touched here.
          	  try {
          		  String fields[] = sentence.split("[,*]");
                GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

                int i;
                int curSat;
                for (int k = 0; k < receiver.sbasInput.size(); k++)
                    receiver.sbasInput.valueAt(k).SetValid(false);
                for (i=3;i<fields.length;i++)
                {
                   String curDSat = fields[i].toString();
                   // As in the other GSA parsers, the first field containing a '.' ends the PRN
                   // list.
                   if (curDSat.contains("."))
                   {
                   break;
                   }

                   if (!curDSat.isEmpty())
                   {
                   curSat = Integer.parseInt(curDSat);
		           if ( receiver.sbasInput.indexOfKey(curSat) > -1 )
           	         receiver.sbasInput.get(curSat).SetValid(true);
                   }
                }
            }
            catch (NumberFormatException e) {
                Log.e("ParseGAGSA", e.getMessage());
            } catch (Exception e) {
                Log.e("ParseGAGSA", e.getMessage());
            }
    }

    /**
     * Runs the same clear-then-mark pass as parseGpGsa over glonassInput, using PRNs as given, and
     * then handles the DOP fields. Every GSA parser except parseGaGsa passes its DOPs to the same
     * getDops() object, so each GSA sentence supplies the latest values.
     */
    public void parseGlGsa(String sentence, GnssSolution grecv) {
	  try {
          String fields[] = sentence.split("[,*]");
          int i;
          int curSat;
          double pdop=0,hdop=0,vdop=0;
          GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

          for (int k = 0; k < receiver.glonassInput.size(); k++)
              receiver.glonassInput.valueAt(k).SetValid(false);
          for (i=3;i<fields.length;i++)
          {
	          String curDSat = fields[i].toString();
	          if (curDSat.contains("."))
	          {
	              break;
	          }

	          if (!curDSat.isEmpty())
	          {
	              curSat = Integer.parseInt(curDSat);
				  if ( receiver.glonassInput.indexOfKey(curSat) > -1 )
	                receiver.glonassInput.get(curSat).SetValid(true);
              }
          }
          // No DOP values found
          if (i >= fields.length)
              i = -1;

          if (i>0)
          {
			Dops dop = grecv.getDops();

              if (!fields[i].isEmpty())
                  pdop = Double.parseDouble(fields[i].toString());
              else
                  pdop = 0;

              if (!fields[i + 1].isEmpty())
                 hdop = Double.parseDouble(fields[i+1].toString());
              else
                 hdop = 0;

              if (!fields[i + 2].isEmpty())
                 vdop = Double.parseDouble(fields[i+2].toString());
              else
                 vdop = 0;

              dop.setDops(0, pdop, hdop, vdop);
          }
	  }
	  catch (NumberFormatException e) {
          Log.e("ParseGLGSA", e.getMessage());
      } catch (Exception e) {
          Log.e("ParseGLGSA", e.getMessage());
      }
    }

    /**
     * Runs the clear-then-mark pass over beidouInput with PRNs as given, plus DOPs. parseBdGsv
     * also keys by the raw PRN, while parseGnGsa sends only PRNs of 141 and above to beidouInput.
     */
    public void parseBdGsa(String sentence, GnssSolution grecv) {
	  try {
		  String fields[] = sentence.split("[,*]");
		  int i;
		  int curSat;
		  double pdop=0,hdop=0,vdop=0;
		  GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

		  for (int k = 0; k < receiver.beidouInput.size(); k++)
			  receiver.beidouInput.valueAt(k).SetValid(false);
		  for (i=3;i<fields.length;i++)
		  {
			  String curDSat = fields[i].toString();
			  if (curDSat.contains("."))
			  {
				  break;
			  }

			  if (!curDSat.isEmpty())
			  {
				  curSat = Integer.parseInt(curDSat);
				  if (receiver.beidouInput.indexOfKey(curSat) > -1)
					  receiver.beidouInput.get(curSat).SetValid(true);
			  }
		  }
		  // No DOP values found
		  if (i >= fields.length)
			  i = -1;

		  if (i>0)
		  {
			  Dops dop = grecv.getDops();

			  if (!fields[i].isEmpty())
				  pdop = Double.parseDouble(fields[i].toString());
			  else
				  pdop = 0;

			  if (!fields[i + 1].isEmpty())
				  hdop = Double.parseDouble(fields[i+1].toString());
			  else
				  hdop = 0;

			  if (!fields[i + 2].isEmpty())
				  vdop = Double.parseDouble(fields[i+2].toString());
			  else
				  vdop = 0;

			  dop.setDops(0, pdop, hdop, vdop);
		  }
	  }
	  catch (NumberFormatException e) {
		  Log.e("ParseBDGSA", e.getMessage());
	  } catch (Exception e) {
		  Log.e("ParseBDGSA", e.getMessage());
	  }
    }

    /** Empties a satellite map for a new GSV cycle and returns what it held. */
    private static SparseArray<SatStatus> emptied(SparseArray<SatStatus> sats) {
        // The copy is taken before the clear, so the caller still holds the previous entries and
        // their used flags after the live map is emptied.
        SparseArray<SatStatus> known = sats.clone();
        sats.clear();
        return known;
    }

    /** GSV lists the satellites in view, GSA the used ones: one GSA has not named is not used. */
    private static boolean used(SparseArray<SatStatus> known, int sid) {
        // A satellite missing from known counts as unused, so one first seen in this cycle starts
        // unused until a GSA sets it.
        return known.indexOfKey(sid) > -1 && known.get(sid).isValid();
    }

	// $GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75
    // 1. Total number of sentences you are expecting to receive
    // 2. sentence #
    // 4. SV PRN number
    // 5. Elevation in degrees, 90 maximum
    // 6. Azimuth, degrees from true north, 000 - 359
    // 7. SNR, 00-99 dB (null when not tracking)
    public void parseGpGsv(String sentence, GnssSolution grecv) {
	  // Fills gpsInput and galileoInput from one GP GSV sentence, whose fields after the header
	  // come in groups of four: PRN, elevation, azimuth, SNR. PRNs 1-32 go to gpsInput as GPS;
	  // 33-64 are shifted by 87 into galileoInput with NavigationSystem.SBS, so 48 becomes key
	  // 135; any other PRN is skipped.
	  try {
		  String fields[] = sentence.split("[,*]");
          int sid,i,index;
          // Counts the groups from the array length rather than from the in-view field 3:
          // "GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45" has 20 fields, so
          // (20-4)/4 = 4 satellites, starting at fields 4, 8, 12 and 16.
          int mNumSatInView = ((fields.length - 4)/4);
          int sentenceNum = 0;
          int snr = 0;
          double elevation=0,azimuth=0;
          GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

          // A non-numeric sentence number is only printed; the satellites are still parsed, but no
          // new cycle is started.
          try {
              if (fields.length>3)
              {
                  sentenceNum = Integer.parseInt(fields[2]);
                  // Sentence 1 of a GSV cycle empties the maps this parser fills, so satellites no
                  // longer in view drop out; those still in view keep their used flag. The GSV
                  // parser for QZ also empties galileoInput.
                  if (sentenceNum==1)
                  {
                      gpsKnown = emptied(receiver.gpsInput);
                      galileoKnown = emptied(receiver.galileoInput);
                  }
              }
          }
          catch (NumberFormatException nfe)
          {
              nfe.printStackTrace();
          }

          for (i=0;i<mNumSatInView;i++)
          {
        	  index = (i*4)+4;

        	  // An empty PRN ends the whole sentence, so any satellites listed after it are not
        	  // read.
        	  if (fields[index].isEmpty()) return;
        	  sid = Integer.parseInt(fields[index]);

        	  // elevation, azimuth and snr are declared outside the loop, so a blank field keeps
        	  // the value from the previous satellite in this sentence, or 0 for the first one.
        	  if (!fields[index+1].isEmpty())
		        elevation = Double.parseDouble(fields[index+1]);

        	  if ( !fields[index+2].isEmpty())
		        azimuth = Double.parseDouble(fields[index+2]);

        	  if (!fields[index+3].isEmpty())
		        snr = (int) Float.parseFloat(fields[index+3]);

        	  if ((sid>0) && (sid<=32)){
				// A satellite already in the map keeps its own used flag, for example when listed
				// twice in a cycle or when sentence 1 was missed; a new one takes the flag it had
				// before the cycle began, from gpsKnown.
				if ( receiver.gpsInput.indexOfKey(sid) > -1 )
        		   receiver.gpsInput.get(sid).setValues(sid, azimuth, elevation, snr, 0, 0, used(receiver.gpsInput, sid), NavigationSystem.GPS );
        	    else
        		   receiver.gpsInput.put( sid,  new SatStatus(sid, azimuth, elevation, snr, 0, 0, used(gpsKnown, sid), NavigationSystem.GPS) );
        	  }
			  else
			  if ( (sid>=33) && (sid<=64)){
				sid += 87;
				if ( receiver.galileoInput.indexOfKey(sid) > -1 )
            	  receiver.galileoInput.get(sid).setValues(sid, azimuth, elevation, snr, 0, 0, used(receiver.galileoInput, sid), NavigationSystem.SBS );
            	else
            	  receiver.galileoInput.put( sid, new SatStatus(sid, azimuth, elevation, snr, 0, 0, used(galileoKnown, sid), NavigationSystem.SBS) );

			 }
          }
	  }
	  catch (NumberFormatException e) {
          Log.e("ParseGPGSV", e.getMessage());
      } catch (Exception e) {
          Log.e("ParseGPGSV", e.getMessage());
      }
    }

	// $GLGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75
    // 1. Total number of sentences you are expecting to receive
    // 2. sentence #
    // 4. SV PRN number
    // 5. Elevation in degrees, 90 maximum
    // 6. Azimuth, degrees from true north, 000 - 359
    // 7. SNR, 00-99 dB (null when not tracking)
    public void parseGlGsv(String sentence, GnssSolution grecv) {
        // Uses the same cycle handling and group layout as parseGpGsv, but every PRN, whatever its
        // range, is stored in glonassInput as GLO under its own number, with glonassKnown
        // supplying the earlier used flag.
        try {
    	  String fields[] = sentence.split("[,*]");
          int sid,i,index;
          int mNumSatInView = ((fields.length - 4)/4);
          int sentenceNum = 0;
          int snr = 0;
          double elevation=0,azimuth=0;
          GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

          try {
              if (fields.length>3)
              {
                  sentenceNum = Integer.parseInt(fields[2]);
                  if (sentenceNum==1)
      		  {
                  glonassKnown = emptied(receiver.glonassInput);
      		  }
              }
          }
          catch (NumberFormatException nfe)
          {
              nfe.printStackTrace();
          }

          for (i=0;i<mNumSatInView;i++)
          {
        	  index = (i*4)+4;

        	  // An empty PRN stops the sentence, and blank elevation, azimuth or SNR reuse the
        	  // previous satellite's values, as in parseGpGsv.
        	  if (fields[index].isEmpty()) return;
        	  sid = Integer.parseInt(fields[index]);

        	  if (!fields[index+1].isEmpty())
		        elevation = Double.parseDouble(fields[index+1]);
        	  if ( !fields[index+2].isEmpty())
		        azimuth = Double.parseDouble(fields[index+2]);
        	  if (!fields[index+3].isEmpty())
		        snr = (int) Float.parseFloat(fields[index+3]);

			  if  ( receiver.glonassInput.indexOfKey(sid) > -1 )
				  receiver.glonassInput.get(sid).setValues(sid, azimuth, elevation, snr, 0, 0, used(receiver.glonassInput, sid),NavigationSystem.GLO);
        	  else
				  receiver.glonassInput.put(sid, new SatStatus(sid, azimuth, elevation, snr, 0, 0, used(glonassKnown, sid),NavigationSystem.GLO));
          }
	    }
	    catch (NumberFormatException e) {
          Log.e("ParseGLGSV", e.getMessage());
        } catch (Exception e) {
          Log.e("ParseGLGSV", e.getMessage());
        }
    }

	// $GAGSV,2,1,08,01,40,083,46*75
    // 1. Total number of sentences you are expecting to receive
    // 2. sentence #
    // 4. SV PRN number
    // 5. Elevation in degrees, 90 maximum
    // 6. Azimuth, degrees from true north, 000 - 359
    // 7. SNR, 00-99 dB (null when not tracking)
    public void parseGaGsv(String sentence, GnssSolution grecv) {
        // Uses the same layout as parseGpGsv for a GA GSV: each PRN is stored unchanged in
        // sbasInput tagged NavigationSystem.GAL, and sentence 1 moves sbasInput's entries into
        // sbasKnown. parseGaGsa sets the used flags on this same map.
        try {
    	  String fields[] = sentence.split("[,*]");
          int sid,i,index;
          int mNumSatInView = ((fields.length - 4)/4);
          int sentenceNum = 0;
          int snr = 0;
          double elevation=0,azimuth=0;
          GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

          try {
              if (fields.length>3)
              {
                  sentenceNum = Integer.parseInt(fields[2]);
                  if (sentenceNum==1)
                  {
                  sbasKnown = emptied(receiver.sbasInput);
                  }
              }
          }
          catch (NumberFormatException nfe)
          {
              nfe.printStackTrace();
          }

          for (i=0;i<mNumSatInView;i++)
          {
        	  index = (i*4)+4;

        	  if (fields[index].isEmpty()) return;
        	  sid = Integer.parseInt(fields[index]);

        	  if (!fields[index+1].isEmpty())
		         elevation = Double.parseDouble(fields[index+1]);
        	  if ( !fields[index+2].isEmpty())
		         azimuth = Double.parseDouble(fields[index+2]);
        	  if (!fields[index+3].isEmpty())
		         snr = (int) Float.parseFloat(fields[index+3]);

			  if (  receiver.sbasInput.indexOfKey(sid) > -1 )
				  receiver.sbasInput.get(sid).setValues(sid, azimuth, elevation, snr, 0, 0, used(receiver.sbasInput, sid),NavigationSystem.GAL);
           	  else
				  receiver.sbasInput.put(sid, new SatStatus(sid, azimuth, elevation, snr, 0, 0, used(sbasKnown, sid),   NavigationSystem.GAL) );
          }
	    }
	    catch (NumberFormatException e) {
          Log.e("ParseGAGSV", e.getMessage());
        } catch (Exception e) {
          Log.e("ParseGAGSV", e.getMessage());
        }
    }

	// $BDGSV,3,2,10,10,54,132,31,14,33,286,45,20,13,051,32,41,47,119,29*77
    // 1. Total number of sentences you are expecting to receive
    // 2. sentence #
    // 3. Total number of sats in view
    // 4. SV PRN number
    // 5. Elevation in degrees, 90 maximum
    // 6. Azimuth, degrees from true north, 000 - 359
    // 7. SNR, 00-99 dB (null when not tracking)
    public void parseBdGsv(String sentence, GnssSolution grecv) {
        // Uses the same layout for a BD or GB GSV: PRNs go unchanged into beidouInput as CMP, and
        // sentence 1 moves beidouInput's entries into beidouKnown.
        try {
            String fields[] = sentence.split("[,*]");
            int sid, i, index;
            // For "BDGSV,3,2,10,10,54,132,31,14,33,286,45,20,13,051,32,41,47,119,29" there are 20
            // fields and so 4 satellites; sentence number 2 leaves the map as sentence 1 left it,
            // then adds or updates PRNs 10, 14, 20 and 41.
            int mNumSatInView = ((fields.length - 4) / 4);
            int sentenceNum = 0;
            int snr = 0;
            double elevation = 0, azimuth = 0;
            GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

            try {
                if (fields.length > 3) {
                    sentenceNum = Integer.parseInt(fields[2]);
                    if (sentenceNum == 1) {
                        beidouKnown = emptied(receiver.beidouInput);
                    }
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }

            for (i = 0; i < mNumSatInView; i++) {
                index = (i * 4) + 4;

                if (fields[index].isEmpty()) return;
                sid = Integer.parseInt(fields[index]);

                if (!fields[index + 1].isEmpty())
                    elevation = Double.parseDouble(fields[index + 1]);
                if (!fields[index + 2].isEmpty())
                    azimuth = Double.parseDouble(fields[index + 2]);
                if (!fields[index + 3].isEmpty())
                    snr = (int) Float.parseFloat(fields[index + 3]);

                if (receiver.beidouInput.indexOfKey(sid) > -1)
                    receiver.beidouInput.get(sid).setValues(sid, azimuth, elevation, snr, 0, 0, used(receiver.beidouInput, sid), NavigationSystem.CMP);
                else
                    receiver.beidouInput.put(sid, new SatStatus(sid, azimuth, elevation, snr, 0, 0, used(beidouKnown, sid), NavigationSystem.CMP));
            }
        } catch (NumberFormatException e) {
            Log.e("ParseBDGSV", e.getMessage());
        } catch (Exception e) {
            Log.e("ParseBDGSV", e.getMessage());
        }
    }

	// $GQGSV,2,1,08,01,40,083,46*75
    // 1. Total number of sentences you are expecting to receive
    // 2. sentence #
    // 4. SV PRN number
    // 5. Elevation in degrees, 90 maximum
    // 6. Azimuth, degrees from true north, 000 - 359
    // 7. SNR, 00-99 dB (null when not tracking)
    public void parseQzGsv(String sentence, GnssSolution grecv) {
        // Fills galileoInput from a QZ or GQ GSV with NavigationSystem.SBS, shifting 33-64 by 87
        // like parseGpGsv and keeping other PRNs as given. Its sentence 1 empties galileoInput and
        // replaces galileoKnown, which also drops entries parseGpGsv added there, and a GP
        // sentence 1 does the same to these; with both talkers present, the map holds what was
        // listed since the latest sentence 1 of either.
        try {
    	  String fields[] = sentence.split("[,*]");
          int sid,i,index;
          int mNumSatInView = ((fields.length - 4)/4);
          int sentenceNum = 0;
          int snr = 0;
          double elevation=0,azimuth=0;
          GnssSatStatusSet receiver = (GnssSatStatusSet) grecv;

          try {
              if (fields.length>3)
              {
                  sentenceNum = Integer.parseInt(fields[2]);
                  if (sentenceNum==1)
      		  {
                  galileoKnown = emptied(receiver.galileoInput);
      		  }
              }
          }
          catch (NumberFormatException nfe)
          {
              nfe.printStackTrace();
          }

          for (i=0;i<mNumSatInView;i++)
          {
        	  index = (i*4)+4;

        	  if (fields[index].isEmpty()) return;
        	  sid = Integer.parseInt(fields[index]);

        	  if (!fields[index+1].isEmpty())
		         elevation = Double.parseDouble(fields[index+1]);
        	  if ( !fields[index+2].isEmpty())
		         azimuth = Double.parseDouble(fields[index+2]);
        	  if (!fields[index+3].isEmpty())
		         snr = (int) Float.parseFloat(fields[index+3]);

        	  if ( (sid>=33) && (sid<=64)){
        		sid += 87;
        	  }

			  if ( receiver.galileoInput.indexOfKey(sid) > -1 )
            	  receiver.galileoInput.get(sid).setValues(sid, azimuth, elevation, snr, 0, 0, used(receiver.galileoInput, sid),NavigationSystem.SBS);
            else
				  receiver.galileoInput.put(sid, new SatStatus(sid, azimuth, elevation, snr, 0, 0, used(galileoKnown, sid),   NavigationSystem.SBS));
          }
	    }
	    catch (NumberFormatException e) {
          Log.e("ParseQZGSV", e.getMessage());
        } catch (Exception e) {
          Log.e("ParseQZGSV", e.getMessage());
        }
    }


    // 1. Time (UTC)
    // 2. RMS value of the standard deviation of the range inputs to the navigation process
    // 3. Standard deviation of semi-major axis of error ellipse in meters
    // 4. Standard deviation of semi-minor axis of error ellipse in meters
    // 5. Orientation of semi-major axis of error ellipse in degrees from true north
    // 6. Standard deviation of latitude error in meters
    // 7. Standard deviation of longitude error in meters
    // 8. Standard deviation of altitude error in meters
    public void parseGst(String sentence, GnssSolution grecv) {
        // Derives horizontal error from the latitude and longitude deviations in fields 6 and 7:
        // 0.3 m and 0.4 m give sqrt(0.09 + 0.16) = 0.5 m. Field 8, the altitude deviation, is
        // parsed with no blank check, so when it is blank or dropped the exception is caught and
        // setRms is not called.
        try {
            double latError=0,lonError=0;

            // Splits on commas only, since parseData has already removed the '*' and checksum;
            // field 1 is the time.
            String fields[] = sentence.split(",");
			Rms rms = grecv.getRms();
		
            // Fields up to index 7 must be present; a blank latitude or longitude deviation counts
            // as 0 in the sum.
            if (fields.length > 7)
            {
                if (!fields[6].equals(""))
                    latError = Double.parseDouble(fields[6].toString());
           			
                if (!fields[7].equals(""))
                    lonError = Double.parseDouble(fields[7].toString());

				rms.setRms(0, Math.sqrt((latError*latError)+(lonError*lonError)), Double.parseDouble(fields[8].toString()));
            }
        }
        catch (NumberFormatException e) {
            Log.e("ParseGST", e.getMessage());
        } catch (Exception e) {
            Log.e("ParseGST", e.getMessage());
        }
    }

    /**
     * Reads one number from field 1 and passes it as the first setRms argument, with the other two
     * 0. setRms runs even when field 1 is blank or missing, and then receives 0.
     */
    public void parseAccuracy(String sentence, GnssSolution grecv)
    {
       try {
            double vert_error = 0;

            String fields[] = sentence.split(",");

            if (fields.length>=2)
			{
				if (!fields[1].equals(""))
                    vert_error = Double.parseDouble(fields[1].toString());
            }
			Rms rms = grecv.getRms();
			rms.setRms(vert_error, 0, 0);
        }
        catch (NumberFormatException e) {
            Log.e("ParseGPACCURACY", e.getMessage());
        } catch (Exception e) {
            Log.e("ParseGPACCURACY", e.getMessage());
        }
     }

    /**
     * XORs the bytes between the first character and the '*', formats the result as two lowercase
     * hex digits, and compares that case-insensitively with everything after the '*'. Index 0 is
     * skipped unread because parseData passes sentences that start at '$'. A sentence without a
     * '*' gives false.
     */
    public static boolean isChecksumValid(String sentence) {
         // XOR every character between '$' and '*' and compare with checksum
         byte chk=0;
         boolean isValid = false;
         int ptr = sentence.indexOf("*");

         if (ptr != -1) {
             String checksum = "";
             int star=sentence.indexOf("*");
             String numberString = sentence.substring(1,star);
             for (int i = 0; i<numberString.getBytes().length; i++){
                 chk ^=numberString.getBytes()[i];
             }

             // Pads values 0-15 to two digits, so an XOR of 10 becomes "0a" and matches a received
             // "0A".
             if(chk<=15) {
                 checksum = String.format("0%x",chk);
             } else {
                 checksum = String.format("%x", chk);
             }

             // Any trailing character after the two digits, such as a carriage return, makes the
             // match fail; parseData cuts sentences before the line end, so normally only the
             // digits remain.
             String checkSumString = sentence.substring(sentence.indexOf("*")+1, sentence.length());
             if (checkSumString.equalsIgnoreCase(checksum)) {
                 isValid = true;
             }
         }
         return isValid;
    }
}
